/*
 * Resets navigation result keys in a SavedStateHandle. Kind 0 sets returnFocusSeason and
 * returnFocusEpisode to null, the same keys MultiModeAction writes before popping back to a detail
 * entry. Any other kind sets restoreSourceSelection to false.
 */
package app.navigation;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavedStateResetAction implements Function0 {

    public final int kind;
    public final SavedStateHandle savedState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SavedStateHandle handle = this.savedState;
                handle.set("returnFocusSeason", null);
                handle.set("returnFocusEpisode", null);
                return Unit.INSTANCE;
            default:
                Boolean bool = Boolean.FALSE;
                SavedStateHandle savedStateHandle = this.savedState;
                savedStateHandle.set("restoreSourceSelection", bool);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any kind other than 0 selects the restoreSourceSelection reset.
     */
    public SavedStateResetAction(SavedStateHandle savedState, int i) {
        this.kind = i;
        this.savedState = savedState;
    }
}
