/*
 * Adapts a one-argument callback to a no-argument one by binding a fixed float: each invoke boxes
 * the stored value, hands it to the callback and returns Unit.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatCallback implements Function0 {
    public final Function1 callback;
    public final float value;

    public FloatCallback(float f, Function1 function1) {
        this.callback = function1;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        Float value = Float.valueOf(this.value);
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
