/*
 * Turns a settings interaction into a SettingsViewModel event when invoked as a Function0, chosen
 * by mode. Modes 0 and 1 send RestartEvent first, then set the shared state to false or true.
 * Modes 2 and 3 read a ThemeSettingsUiState from the state and send a toggle carrying the inverted
 * AMOLED flag.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsToggleHandler implements Function0 {
    public final int mode;
    public final SettingsViewModel settingsViewModel;
    /**
     * Modes 0 and 1 only write a Boolean into this state. Mode 2 and every higher value cast its
     * current value to ThemeSettingsUiState, so those modes need a state of that type or they
     * throw ClassCastException.
     */
    public final androidx.compose.runtime.MutableState state;

    public SettingsToggleHandler(SettingsViewModel settingsViewModel, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.settingsViewModel = settingsViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SettingsViewModel settingsViewModel = this.settingsViewModel;
                RestartEvent amoledModeAction = RestartEvent.INSTANCE;
                settingsViewModel.onEvent(amoledModeAction);
                androidx.compose.runtime.MutableState mutableState = this.state;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                SettingsViewModel settingsViewModel2 = this.settingsViewModel;
                RestartEvent amoledModeAction2 = RestartEvent.INSTANCE;
                settingsViewModel2.onEvent(amoledModeAction2);
                androidx.compose.runtime.MutableState mutableState2 = this.state;
                Boolean bool2 = Boolean.TRUE;
                mutableState2.setValue(bool2);
                return Unit.INSTANCE;
            case 2:
                // If getAmoledMode returns false the event carries true, and the other way round.
                // The state itself is not written here.
                this.settingsViewModel.onEvent(new AmoledModeToggle(!((ThemeSettingsUiState) this.state.getValue()).getAmoledMode()));
                return Unit.INSTANCE;
            default:
                this.settingsViewModel.onEvent(new ToggleAmoledSurfacesMode(!((ThemeSettingsUiState) this.state.getValue()).getAmoledSurfacesMode()));
                return Unit.INSTANCE;
        }
    }
}
