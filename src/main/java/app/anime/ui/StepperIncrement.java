/*
 * Steps an integer held in a MutableState by delta, clamping the result to the range 1 to max.
 */
package app.anime.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class StepperIncrement implements Function0 {
    public final int delta;
    public final int max;
    public final MutableState state;

    public StepperIncrement(int delta, int max, MutableState state) {
        this.delta = delta;
        this.max = max;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // E.g. value 9, delta 2, max 10 gives 10, and value 1, delta -1 gives 1; the state must
        // hold a Number, and a max below 1 makes coerceIn throw.
        mutableState.setValue(RangesKt.coerceIn(((Number) mutableState.getValue()).intValue() + delta, 1, max));
        return Unit.INSTANCE;
    }
}
