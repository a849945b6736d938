/*
 * Forwards a fixed index to onSelect and uses a shared MutableState flag to suppress a second
 * selection. Mode 0 sets the flag and selects. Any other mode selects only when the flag is false;
 * otherwise it resets the flag. Running a mode-0 action and then a mode-1 action on the same state
 * selects the index once and leaves the flag false.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectIndexAction implements Function0 {
    public final int mode;
    public final Function1 onSelect;
    public final int index;
    public final MutableState consumed;

    public SelectIndexAction(
            Function1 onSelect,
            int index,
            MutableState consumed,
            int modeFlag) {
        this.mode = modeFlag;
        this.onSelect = onSelect;
        this.index = index;
        this.consumed = consumed;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                consumed.setValue(Boolean.TRUE);
                // index is boxed to an Integer for the Function1 call.
                onSelect.invoke(index);
                return Unit.INSTANCE;
            }
            default: {
                // The state must hold a Boolean, since its value is cast and unboxed; a null value
                // fails at the unboxing.
                MutableState flag = consumed;
                // A consumed event only clears the flag instead of selecting again.
                if (((Boolean) flag.getValue()).booleanValue()) {
                    flag.setValue(Boolean.FALSE);
                } else {
                    onSelect.invoke(index);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
