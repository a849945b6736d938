/*
 * Adapts a one-argument callback into a no-argument one by binding a search item at construction;
 * invoke passes that item to the callback.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import trakt.artwork.RemoteSearchItem;

/**
 * Click callback that passes a fixed search item to a single-argument action.
 */
public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final RemoteSearchItem argument;

    public ActionInvoker(Function1 callback, RemoteSearchItem argument, int kind) {

        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for any kind other than 0 or 1, makes the same call with
        // the saved argument and returns Unit.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            }
        }
    }
}
