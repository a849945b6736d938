/*
 * Wraps a Manga and a one-argument callback as a no-argument function, for use where a plain
 * action is expected. The constructor overload chosen fixes the mode: with the Manga first, the
 * callback later gets the Manga's id; with the callback first, it gets the Manga itself.
 */
package app.manga;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.manga.model.Manga;

public final class CallbackInvoker implements Function0 {
    public final Manga value;
    public final Function1 callback;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                Manga manga = value;
                // In id mode a null Manga means the callback is never called, but Unit is still
                // returned.
                if (manga != null) {
                    String id = manga.getId();
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public CallbackInvoker(Manga value, Function1 callback) {
        this.mode = 1;
        this.value = value;
        this.callback = callback;
    }

    public CallbackInvoker(Function1 callback, Manga value) {
        this.mode = 0;
        this.callback = callback;
        this.value = value;
    }
}
