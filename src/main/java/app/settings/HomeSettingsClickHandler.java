/*
 * Turns one invocation into home-settings events sent to HomeViewModel2.onEvent, or, for two
 * kinds, reads a value from the view model and returns it. The kind fixed at construction picks
 * the branch. Branches that send events return Unit.
 */
package app.settings;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.HomeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeSettingsClickHandler implements Function0 {

    // Selects which home settings action runs.
    public final int kind;
    /**
     * Receives every event. Case 9 and the default case also read its traktState and logoBytes.
     */
    public final HomeViewModel2 viewModel;

    public HomeSettingsClickHandler(HomeViewModel2 homeViewModel2, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onEvent(ResetDepthStyleEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onEvent(HomeUiState3.INSTANCE);
                return Unit.INSTANCE;
            // Sends three separate events in a fixed order: edge strength 28, sheen strength 10,
            // then edge coverage 0. The view model sees them one after another rather than as a
            // single update.
            case 2:
                this.viewModel.onEvent(new SetCardDepthEdgeStrength(28));
                this.viewModel.onEvent(new SetCardDepthSheenStrength(10));
                this.viewModel.onEvent(new SetCardDepthEdgeCoverage(0));
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onEvent(new SelectLayout(HomeLayout.MODERN));
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onEvent(new SelectLayout(HomeLayout.GRID));
                return Unit.INSTANCE;
            case 5:
                this.viewModel.onEvent(new SelectLayout(HomeLayout.CLASSIC));
                return Unit.INSTANCE;
            case 6:
                this.viewModel.onEvent(new SetContinueWatchingCardStyle(ContinueWatchingCardStyle.CARD));
                return Unit.INSTANCE;
            case 7:
                this.viewModel.onEvent(new SetContinueWatchingCardStyle(ContinueWatchingCardStyle.WIDE));
                return Unit.INSTANCE;
            case 8:
                this.viewModel.onEvent(new SetContinueWatchingCardStyle(ContinueWatchingCardStyle.POSTER));
                return Unit.INSTANCE;
            // Returns the settings field of the current traktState value cast to
            // StreamBadgeSettingsUiState. A value of another type throws ClassCastException.
            case 9:
                return ((StreamBadgeSettingsUiState) this.viewModel.traktState.getValue()).settings;
            // Any kind outside 0 to 9 returns the logoBytes field as it is, instead of Unit.
            default:
                return this.viewModel.logoBytes;
        }
    }
}
