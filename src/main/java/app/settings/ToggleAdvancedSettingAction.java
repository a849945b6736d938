/*
 * No-argument callback that flips one advanced setting. It reads the current
 * AdvancedSettingsUiState from the captured State, negates one flag and sends the matching event
 * to the view model's onEvent. caseIndex 0 targets playback issue reports, 1 the player stats HUD,
 * 2 fast horizontal navigation, and any other index smooth bring-into-view.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAdvancedSettingAction implements Function0 {
    public final int caseIndex;
    public final SettingsViewModel2 onAction;
    public final androidx.compose.runtime.State stateHolder;

    /**
     * Despite its name, the third argument, state2, becomes caseIndex.
     */
    public ToggleAdvancedSettingAction(SettingsViewModel2 settingsViewModel, androidx.compose.runtime.State state, int state2) {
        this.caseIndex = state2;
        this.onAction = settingsViewModel;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The state is read at click time, so the event reflects the latest value: a flag
                // that is currently true is sent as false. The state must hold an
                // AdvancedSettingsUiState, or the cast throws.
                this.onAction.onEvent(new SetPlaybackIssueReportsEnabled(!((AdvancedSettingsUiState) this.stateHolder.getValue()).playbackIssueReportsEnabled));
                return Unit.INSTANCE;
            case 1:
                this.onAction.onEvent(new SetPlayerStatsHudEnabled(!((AdvancedSettingsUiState) this.stateHolder.getValue()).playerStatsHudEnabled));
                return Unit.INSTANCE;
            case 2:
                this.onAction.onEvent(new SetFastHorizontalNavigationEnabled(!((AdvancedSettingsUiState) this.stateHolder.getValue()).fastHorizontalNavigationEnabled));
                return Unit.INSTANCE;
            default:
                this.onAction.onEvent(new SetSmoothBringIntoViewEnabled(!((AdvancedSettingsUiState) this.stateHolder.getValue()).smoothBringIntoViewEnabled));
                return Unit.INSTANCE;
        }
    }
}
