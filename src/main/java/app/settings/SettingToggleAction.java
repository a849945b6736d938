/*
 * Flips one home or detail display setting. On each call it reads the current ScreenState from a
 * Compose State, negates the field that kind selects and sends the matching event to
 * HomeViewModel2.onEvent. Kind 7 differs by choosing an enum value instead of negating a boolean.
 * The method never writes the state, so a flip sticks only once the view model's update flows back
 * into that State.
 */
package app.settings;

import androidx.compose.runtime.State;
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingToggleAction implements Function0 {

    // Selects which setting is flipped from the current screen state.
    public final int kind;
    public final HomeViewModel2 viewModel;

    /**
     * Read on every invocation rather than captured once, so each call negates the latest value.
     * Its value must be a ScreenState, or the cast throws ClassCastException.
     */
    public final State state;

    public SettingToggleAction(HomeViewModel2 homeViewModel2, State state, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel2;
        this.state = state;
    }

    /**
     * If it is invoked twice before the view model has updated the state, both calls read the same
     * value and send the same event, rather than flipping back.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For example, with posterTrailerEnabled true this sends PosterTrailerToggle(false).
            // On the next call, once the state reflects false, it sends true.
            case 0:
                boolean posterTrailerEnabled = ((ScreenState) this.state.getValue()).posterTrailerEnabled;
                this.viewModel.onEvent(new PosterTrailerToggle(!posterTrailerEnabled));
                return Unit.INSTANCE;
            // Unlike case 0, this case keeps the whole ScreenState in a local first. The outcome
            // is the same: posterTrailerMuted is negated.
            case 1:
                ScreenState screenState = (ScreenState) this.state.getValue();
                this.viewModel.onEvent(new PosterTrailerMutedToggle(!screenState.posterTrailerMuted));
                return Unit.INSTANCE;
            // Kinds 2, 8 and 9 cover three separate sidebar fields (collapsed, modern and modern
            // blur). Each is flipped independently, so changing one leaves the others as they are.
            case 2:
                SetSidebarCollapsedAction setSidebarCollapsedAction = new SetSidebarCollapsedAction(!((ScreenState) this.state.getValue()).sidebarCollapsed);
                this.viewModel.onEvent(setSidebarCollapsedAction);
                return Unit.INSTANCE;
            case 3:
                SetPosterLabelsEnabled setPosterLabelsEnabled = new SetPosterLabelsEnabled(!((ScreenState) this.state.getValue()).posterLabelsEnabled);
                this.viewModel.onEvent(setPosterLabelsEnabled);
                return Unit.INSTANCE;
            case 4:
                SetCatalogAddonNameEnabled setCatalogAddonNameEnabled = new SetCatalogAddonNameEnabled(!((ScreenState) this.state.getValue()).catalogAddonNameEnabled);
                this.viewModel.onEvent(setCatalogAddonNameEnabled);
                return Unit.INSTANCE;
            case 5:
                SetCatalogTypeSuffixEnabled setCatalogTypeSuffixEnabled = new SetCatalogTypeSuffixEnabled(!((ScreenState) this.state.getValue()).catalogTypeSuffixEnabled);
                this.viewModel.onEvent(setCatalogTypeSuffixEnabled);
                return Unit.INSTANCE;
            case 6:
                MetaDetailsUpdate metaDetailsUpdate = new MetaDetailsUpdate(!((ScreenState) this.state.getValue()).metaDetailsEnabled);
                this.viewModel.onEvent(metaDetailsUpdate);
                return Unit.INSTANCE;
            // This is not a plain negation. If imdbRatings.getShowRatings() returns true the event
            // carries HIDE_ALL, otherwise SHOW_ALL, so the setting always moves to one of the two
            // all-or-nothing values.
            case 7:
                this.viewModel.onEvent(new HomeImdbRatingsEvent(((ScreenState) this.state.getValue()).imdbRatings.getShowRatings() ? HomeImdbRatingsVisibility.HIDE_ALL : HomeImdbRatingsVisibility.SHOW_ALL));
                return Unit.INSTANCE;
            case 8:
                boolean modernSidebarEnabled = ((ScreenState) this.state.getValue()).modernSidebarEnabled;
                this.viewModel.onEvent(new SetModernSidebarEnabled(!modernSidebarEnabled));
                return Unit.INSTANCE;
            case 9:
                SetModernSidebarBlurEnabled setModernSidebarBlurEnabled = new SetModernSidebarBlurEnabled(!((ScreenState) this.state.getValue()).modernSidebarBlurEnabled);
                this.viewModel.onEvent(setModernSidebarBlurEnabled);
                return Unit.INSTANCE;
            case 10:
                SetHeroSectionEnabled setHeroSectionEnabled = new SetHeroSectionEnabled(!((ScreenState) this.state.getValue()).heroSectionEnabled);
                this.viewModel.onEvent(setHeroSectionEnabled);
                return Unit.INSTANCE;
            // This event compares equal by its flag, so two sends built from the same state value
            // produce equal events.
            case 11:
                SetDetailPageTrailerButtonEnabledAction setDetailPageTrailerButtonEnabledAction = new SetDetailPageTrailerButtonEnabledAction(!((ScreenState) this.state.getValue()).detailPageTrailerButtonEnabled);
                this.viewModel.onEvent(setDetailPageTrailerButtonEnabledAction);
                return Unit.INSTANCE;
            case 12:
                SetPreferExternalMetaAddonDetail setPreferExternalMetaAddonDetail = new SetPreferExternalMetaAddonDetail(!((ScreenState) this.state.getValue()).preferExternalMetaAddonDetail);
                this.viewModel.onEvent(setPreferExternalMetaAddonDetail);
                return Unit.INSTANCE;
            case 13:
                SetShowFullReleaseDate setShowFullReleaseDate = new SetShowFullReleaseDate(!((ScreenState) this.state.getValue()).showFullReleaseDate);
                this.viewModel.onEvent(setShowFullReleaseDate);
                return Unit.INSTANCE;
            case 14:
                SetBlurUnwatchedEpisodes setBlurUnwatchedEpisodes = new SetBlurUnwatchedEpisodes(!((ScreenState) this.state.getValue()).blurUnwatchedEpisodes);
                this.viewModel.onEvent(setBlurUnwatchedEpisodes);
                return Unit.INSTANCE;
            case 15:
                SetDetailPageTrailerAutoplayEnabledAction setDetailPageTrailerAutoplayEnabledAction = new SetDetailPageTrailerAutoplayEnabledAction(!((ScreenState) this.state.getValue()).detailPageTrailerAutoplayEnabled);
                this.viewModel.onEvent(setDetailPageTrailerAutoplayEnabledAction);
                return Unit.INSTANCE;
            case 16:
                SetClassicFocusGradientEnabled setClassicFocusGradientEnabled = new SetClassicFocusGradientEnabled(!((ScreenState) this.state.getValue()).classicFocusGradientEnabled);
                this.viewModel.onEvent(setClassicFocusGradientEnabled);
                return Unit.INSTANCE;
            case 17:
                SetModernLandscapePostersEnabled setModernLandscapePostersEnabled = new SetModernLandscapePostersEnabled(!((ScreenState) this.state.getValue()).modernLandscapePostersEnabled);
                this.viewModel.onEvent(setModernLandscapePostersEnabled);
                return Unit.INSTANCE;
            case 18:
                SetModernHeroFullScreenBackdropEnabled setModernHeroFullScreenBackdropEnabled = new SetModernHeroFullScreenBackdropEnabled(!((ScreenState) this.state.getValue()).modernHeroFullScreenBackdropEnabled);
                this.viewModel.onEvent(setModernHeroFullScreenBackdropEnabled);
                return Unit.INSTANCE;
            // Kinds 19 to 23 each read their own continue-watching or next-up field, so flipping
            // one never changes the value sent for another.
            case 19:
                SetContinueWatchingEnabled setContinueWatchingEnabled = new SetContinueWatchingEnabled(!((ScreenState) this.state.getValue()).continueWatchingEnabled);
                this.viewModel.onEvent(setContinueWatchingEnabled);
                return Unit.INSTANCE;
            case 20:
                SetBlurContinueWatchingNextUp setBlurContinueWatchingNextUp = new SetBlurContinueWatchingNextUp(!((ScreenState) this.state.getValue()).blurContinueWatchingNextUp);
                this.viewModel.onEvent(setBlurContinueWatchingNextUp);
                return Unit.INSTANCE;
            case 21:
                SetNextUpFromFurthestEpisode setNextUpFromFurthestEpisode = new SetNextUpFromFurthestEpisode(!((ScreenState) this.state.getValue()).nextUpFromFurthestEpisode);
                this.viewModel.onEvent(setNextUpFromFurthestEpisode);
                return Unit.INSTANCE;
            case 22:
                SetShowUnairedNextUp setShowUnairedNextUp = new SetShowUnairedNextUp(!((ScreenState) this.state.getValue()).showUnairedNextUp);
                this.viewModel.onEvent(setShowUnairedNextUp);
                return Unit.INSTANCE;
            case 23:
                SetUseEpisodeThumbnailsInCwAction setUseEpisodeThumbnailsInCwAction = new SetUseEpisodeThumbnailsInCwAction(!((ScreenState) this.state.getValue()).useEpisodeThumbnailsInCw);
                this.viewModel.onEvent(setUseEpisodeThumbnailsInCwAction);
                return Unit.INSTANCE;
            // Kind 24 and any value outside 0 to 23, including negatives, land here and flip
            // posterBackdropExpandEnabled.
            default:
                boolean posterBackdropExpandEnabled = ((ScreenState) this.state.getValue()).posterBackdropExpandEnabled;
                this.viewModel.onEvent(new PosterBackdropExpandToggle(!posterBackdropExpandEnabled));
                return Unit.INSTANCE;
        }
    }
}
