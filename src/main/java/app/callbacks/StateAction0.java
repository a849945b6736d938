/*
 * Wraps one MutableState in a zero-argument callback whose mode decides how the state is read or
 * written. Modes 0 and the default set the state to false, and modes 4, 7, 8 and 9 set it to null.
 * The other modes return something drawn from the state's value at the moment of the call: a
 * wrapper around a stored Function1, the ScreenModel made by a stored Function0, a List, or a
 * Boolean.
 */
package app.callbacks;

import app.lazygrid.LazyGridScope;
import app.profileselect.ContentBuilder;
import app.retry.ScreenModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction0 implements Function0 {
    public final MutableState state;
    public final int mode;

    public StateAction0(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // The Function1 is read at invoke time, so the wrapper gets whatever function the
                // state holds then.
                return new ContentBuilder((Function1) mutableState.getValue());
            case 2:
                return new LazyGridScope((Function1) mutableState.getValue());
            case 3:
                Object value = mutableState.getValue();
                // The state must hold a Function0. Its result is returned as a ScreenModel, so
                // each invoke calls the factory again.
                Object obj = ((Function0) value).invoke();
                return (ScreenModel) obj;
            case 4:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                State listState = this.state;
                // A null state gives null here. The other modes read the state without this check.
                return listState != null ? (List) listState.getValue() : null;
            case 6:
                Object flag = mutableState.getValue();
                return (Boolean) flag;
            case 7:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
