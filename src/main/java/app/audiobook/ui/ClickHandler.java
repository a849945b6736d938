/*
 * Wraps an Audiobook action as a no-argument click callback gated by a shared boolean
 * MutableState. Mode 0 runs the action only when the state is false. When the state is true, mode
 * 0 resets it to false instead, so each true value swallows one mode-0 click. Any other mode
 * passes true to setBooleanState and then runs the action. So on the same state, a call from
 * another mode followed by a mode-0 call skips the action on that second call.
 */
package app.audiobook.ui;

import app.audiobook.Audiobook;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements Function0 {
    public final int mode;
    public final Function1 action;
    public final Audiobook target;
    public final MutableState enabled;
    public ClickHandler(Function1 action, Audiobook target, MutableState enabled, int mode) {
        this.mode = mode;
        this.action = action;
        this.target = target;
        this.enabled = enabled;
    }
    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                // A set flag is consumed instead of running the action.
                if (!((Boolean) enabled.getValue())) {
                    action.invoke(target);
                } else {
                    enabled.setValue(false);
                }
                return Unit.INSTANCE;
            }
            // Covers every mode other than 0.
            default: {
                AudiobookScreenKt.setBooleanState(enabled, true);
                action.invoke(target);
                return Unit.INSTANCE;
            }
        }
    }
}
