/*
 * Function1 adapter with two modes chosen by caseIndex. Case 0 takes an Integer, raises it to at
 * least minimumValue, multiplies by 1000 and forwards the result to callback. Any other index
 * takes a Boolean and forwards minimumValue unchanged, but only when the Boolean is true.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaledIntCallback implements Function1 {
    public final int caseIndex;
    public final Function1 callback;
    public final int minimumValue;

    /**
     * The constructor order is minimum, then mode, then callback.
     */
    public ScaledIntCallback(int minimumValue, int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.minimumValue = minimumValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                {
                    Function1 callback = this.callback;
                    // For example, with minimum 5, input 3 forwards 5000 and input 12 forwards
                    // 12000. This is int arithmetic, so results beyond Integer.MAX_VALUE wrap
                    // around.
                    Integer scaledValue = Math.max(((Integer) obj).intValue(), this.minimumValue) * 1000;
                    callback.invoke(scaledValue);
                    return Unit.INSTANCE;
                }
            default:
                // A false input forwards nothing at all.
                if (((Boolean) obj).booleanValue()) {
                    Function1 callback = this.callback;
                    Integer value = this.minimumValue;
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
        }
    }
}
