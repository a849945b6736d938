/*
 * Wraps a one-argument callback as a no-argument action that, when run, hands the callback the
 * index held by a TrackInfo.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerValueCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    /**
     * The index is read from this object each time invoke runs, not taken at construction, so the
     * callback gets the index current at that moment.
     */
    public final TrackInfo state;

    public IntegerValueCallback(Function1 callback, TrackInfo state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same work, so mode does not change the result.
        switch (this.mode) {
            case 0:
                Function1 function1 = this.callback;
                Integer num = this.state.index;
                function1.invoke(num);
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.callback;
                Integer num2 = this.state.index;
                function12.invoke(num2);
                return Unit.INSTANCE;
        }
    }
}
