/*
 * Resets a server-connection controller and updates two state holders, depending on mode. In mode
 * 0 the first state must hold a ServerConnectionUiState, and the reset happens only while it is
 * not switching. Any other mode always collapses the first state to false, resets, and sets
 * pending to true.
 */
package app.callbacks;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction0 implements Function0 {
    public final MutableState expanded;
    public final ServerConnectionViewModel controller;
    public final MutableState pending;
    public final int mode;

    public ToggleAction0(ServerConnectionViewModel controller, MutableState expanded, MutableState pending, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.expanded = expanded;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MutableState expandedState = this.expanded;
        MutableState pendingState = this.pending;
        // Order matters here: the first state becomes false before reset runs, and pending becomes
        // true only after it.
        if (mode != 0) {
            expandedState.setValue(Boolean.FALSE);
            controller.reset();
            pendingState.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        // In this mode the expanded field is read as a ServerConnectionUiState, not a Boolean. If
        // it holds anything else, the cast throws.
        ServerConnectionUiState uiState = (ServerConnectionUiState) expandedState.getValue();
        boolean notSwitching = !uiState.isSwitching;
        if (notSwitching) {
            this.controller.reset();
            pendingState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
