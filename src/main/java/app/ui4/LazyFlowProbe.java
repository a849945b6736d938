/*
 * A Function0 with three modes. Modes 0 and 1 return a new Object array sized to the captured Flow
 * array. Any other mode reads an IntStateHolder and returns false.
 */
package app.ui4;

import runtime.IntStateHolder;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class LazyFlowProbe implements Function0 {
    public final int mode;
    public final Object source;

    public LazyFlowProbe(int i, IntStateHolder source) {
        // The mode is fixed at 2 whatever i is, so instances built this way always take the
        // state-reading branch.
        mode = 2;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Three flows give a three-element array filled with nulls.
                return new Object[((Flow[]) this.source).length];
            case 1:
                return new Object[((Flow[]) this.source).length];
            default:
                {
                    IntStateHolder state = (IntStateHolder) this.source;
                    // The int value is read, and read twice when it is non-negative. The result is
                    // false whatever that value is.
                    if (state.getIntValue() >= 0) {
                        state.getIntValue();
                    }
                    return false;
                }
        }
    }

    public LazyFlowProbe(Flow[] flows, int mode) {
        this.mode = mode;
        source = flows;
    }
}
