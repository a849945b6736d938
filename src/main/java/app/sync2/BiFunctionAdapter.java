/*
 * Adapts a Kotlin Function2 to java.util.function.BiFunction, choosing by kind how the stored
 * function is called.
 */
package app.sync2;

import java.util.function.BiFunction;

import app.callbacks.SwitchLambda2;
import app.ui2.IndexKeySelector;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.future.FutureKt;

public final class BiFunctionAdapter implements BiFunction {
    public final Function2 function;
    public final int kind;

    public BiFunctionAdapter(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 cast the function to IndexKeySelector and its result to Long, so
                // any other function or result type throws ClassCastException.
                return (Long) ((IndexKeySelector) this.function).invoke(first, second);
            case 1:
                return (Long) ((IndexKeySelector) this.function).invoke(first, second);
            case 2:
                // Kind 2 and every higher kind hand the function, the first value and the second
                // value (cast to Throwable) to FutureKt helpers; kind 2 also requires a
                // SwitchLambda2.
                return FutureKt.d((SwitchLambda2) this.function, first, (Throwable) second);
            default:
                return FutureKt.e(this.function, first, (Throwable) second);
        }
    }
}
