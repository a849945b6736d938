/*
 * Both switch branches hand the same stored ImportSource to the callback and return Unit,
 * discarding whatever the callback returns.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a fixed import source to a callback. */
public final class ItemInvoker implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final ImportSource source;

    /**
     * The source is fixed at construction, so repeated invocations report the same object each
     * time.
     */
    public ItemInvoker(Function1 callback, ImportSource source, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.source);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.source);
                return Unit.INSTANCE;
        }
    }
}
