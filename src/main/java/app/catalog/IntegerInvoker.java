/*
 * Both branches box the stored int and pass it on, so the variant changes nothing about the call;
 * the callback's own result is dropped and Unit is returned.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a fixed int to a callback. */
public final class IntegerInvoker implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final int value;

    /**
     * value and callback are fixed here, so every invocation reports the same number to the same
     * callback.
     */
    public IntegerInvoker(int value, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Integer boxed = this.value;
                this.callback.invoke(boxed);
                return Unit.INSTANCE;
            }
            default: {
                Integer boxed = this.value;
                this.callback.invoke(boxed);
                return Unit.INSTANCE;
            }
        }
    }
}
