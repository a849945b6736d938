/*
 * Each invocation hands the stored string to the callback, returns Unit and drops the callback's
 * result; all three branches make the same call.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a fixed string to a callback; the variant only tells the call sites apart. */
public final class StringInvoker implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final String value;

    /**
     * value is fixed here and is not checked for null before the callback receives it.
     */
    public StringInvoker(String value, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
