package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavedStateResetAction implements Function0 {

    public final int kind;
    public final androidx.lifecycle.k0_2 savedState;

    @Override
    public final Object invoke() {
        // Kind 0 passes null for both return-focus keys. Every other kind, not just 1, passes
        // false for restoreSourceSelection.
        switch (this.kind) {
            case 0:
                androidx.lifecycle.k0_2 handle = this.savedState;
                handle.c("returnFocusSeason", null);
                handle.c("returnFocusEpisode", null);
                return Unit.INSTANCE;
            default:
                Boolean bool = Boolean.FALSE;
                androidx.lifecycle.k0_2 savedStateHandle = this.savedState;
                savedStateHandle.c("restoreSourceSelection", bool);
                return Unit.INSTANCE;
        }
    }

    public SavedStateResetAction(androidx.lifecycle.k0_2 savedState, int i) {
        this.kind = i;
        this.savedState = savedState;
    }
}
