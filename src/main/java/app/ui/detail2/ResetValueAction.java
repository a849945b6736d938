/*
 * Acts as a no-argument action that passes a stored int to a callback and then clears a shared
 * MutableState by setting it to null.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetValueAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final int value;
    public final MutableState state;

    public ResetValueAction(Function1 callback, int value, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every case, including the default, performs the same two steps in the same order. The
        // callback receives the boxed value first, and only then is the state cleared, so code run
        // by the callback still sees the old state value. caseIndex therefore makes no difference
        // to the outcome.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Integer.valueOf(this.value));
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
