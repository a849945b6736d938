/*
 * Decides what a back action does on the player screen by reading the current PlayerUiState, the
 * post-play recommendation state and an error-related flag, then running one of the supplied
 * callbacks or sending a close event to PlayerViewModel. Checks run in a fixed priority order, so
 * the first matching condition wins and later ones are not looked at for that call. Some paths
 * also reset the view model or request focus.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PlaybackStateResolver implements Function0 {
    public final Function0 onIdle;
    public final PlayerViewModel owner;
    public final Function0 onFallback;
    public final boolean isLive;
    public final Function0 onLive;
    public final Function0 onError;
    public final Function0 onLoading;
    public final MutableState isBuffering;
    public final State isReady;
    public final MutableState playerState;
    public final MutableState errorState;
    public final FocusRequester state;

    public PlaybackStateResolver(Function0 function0, PlayerViewModel playerViewModel, Function0 function02, boolean z, Function0 function03, Function0 function04, Function0 function05, MutableState mutableState, MutableState state2, MutableState mutableState2, MutableState mutableState3, FocusRequester focusRequester) {
        this.onIdle = function0;
        this.owner = playerViewModel;
        this.onFallback = function02;
        this.isLive = z;
        this.onLive = function03;
        this.onError = function04;
        this.onLoading = function05;
        this.isBuffering = mutableState;
        this.isReady = state2;
        this.playerState = mutableState2;
        this.errorState = mutableState3;
        this.state = focusRequester;
    }



    // Closes the topmost open overlay, otherwise falls back to the default action.
    @Override
    public final Object invoke() {
        FocusRequester focusRequester = this.state;
        // While isBuffering is true the call does nothing, so no overlay is closed until that flag
        // clears.
        if (((Boolean) this.isBuffering.getValue()).booleanValue())
            return Unit.INSTANCE;
        State state2 = this.isReady;
        MutableState mutableState = this.playerState;
        PlayerViewModel viewModel = this.owner;
        // Post-play comes first: when a trailer may auto-play and post-play was not dismissed,
        // onIdle runs and then the view model is reset.
        if (((PostPlayRecommendationUiState) state2.getValue()).canAutoPlayTrailer() && !((PlayerUiState) mutableState.getValue()).postPlayDismissed) {
            this.onIdle.invoke();
            viewModel.resetState();
        } else {
            boolean z = ((PostPlayRecommendationUiState) state2.getValue()).isVisible;
            Function0 function0 = this.onFallback;
            // A visible or still-loading recommendation sends the action to onFallback instead of
            // closing any panel.
            if (z || ((PostPlayRecommendationUiState) state2.getValue()).isLoadingRecommendation) {
                function0.invoke();
            } else {
                // Live playback skips every panel check below, so on a live stream this handler
                // never sends the menu-closing events.
                if (this.isLive) {
                    this.onLive.invoke();
                } else if (((PlayerUiState) mutableState.getValue()).activeDialog != null) {
                    this.onError.invoke();
                } else {
                    boolean z2 = ((PlayerUiState) mutableState.getValue()).showAudioPanel;
                    // Either track panel being open sends the single CloseTrackPanels event; for
                    // example audio false and subtitles true still sends it.
                    if (z2 || ((PlayerUiState) mutableState.getValue()).showSubtitlePanel) {
                        viewModel.onEvent(CloseTrackPanels.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showEpisodesPanel) {
                        this.onLoading.invoke();
                    } else if (((PlayerUiState) mutableState.getValue()).showQualityMenu) {
                        viewModel.onEvent(CloseQualityMenu.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showSubtitleStyleMenu) {
                        viewModel.onEvent(CloseSubtitleStyleMenu.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showAudioDelayMenu) {
                        viewModel.onEvent(CloseAudioDelayMenu.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showSubtitleDelayMenu) {
                        viewModel.onEvent(CloseSubtitleDelayMenu.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showAspectMenu) {
                        viewModel.onEvent(CloseAspectMenu.INSTANCE);
                    } else if (((PlayerUiState) mutableState.getValue()).showSourcePicker) {
                        // A source filter made only of whitespace counts as empty: "  " leads to
                        // onFallback, while "hd" sends ClearSourceFilter instead.
                        String str = ((PlayerUiState) mutableState.getValue()).sourceFilter;
                        if (str != null && !StringsKt.isBlank(str)) {
                            viewModel.onEvent(ClearSourceFilter.INSTANCE);
                        } else {
                            function0.invoke();
                        }
                    } else if (((PlayerUiState) mutableState.getValue()).showSettings) {
                        // An open subpage is closed before the settings screen itself, so from a
                        // subpage this call closes only the subpage.
                        if (((PlayerUiState) mutableState.getValue()).settingsSubpageOpen) {
                            viewModel.onEvent(CloseSettingsSubpage.INSTANCE);
                        } else {
                            viewModel.onEvent(CloseSettings.INSTANCE);
                        }
                    } else if (((PlayerUiState) mutableState.getValue()).showInfoOverlay) {
                        viewModel.onEvent(CloseInfoOverlay.INSTANCE);
                    } else {
                        MutableState mutableState2 = this.errorState;
                        // An error overlay is dismissed first; focus is then requested only if the
                        // errorState flag reads true.
                        if (((PlayerUiState) mutableState.getValue()).overlay instanceof ErrorState) {
                            viewModel.onEvent(DismissError.INSTANCE);
                            if (PlayerComponents.readBooleanState(mutableState2)) {
                                // Any Throwable from requestFocus is caught and wrapped in a
                                // failure Result that is not kept, so a focus error never escapes
                                // this handler.
                                try {
                                    Result.Companion companion = Result.Companion;
                                    FocusRequester defaultRequester = FocusRequester.DEFAULT;
                                    Result.constructor_impl(focusRequester.requestFocus());
                                } catch (Throwable th) {
                                    Result.Companion companion2 = Result.Companion;
                                    Result.constructor_impl(ResultKt.createFailure(th));
                                }
                            }
                        } else if (PlayerComponents.readBooleanState(mutableState2) && !((PlayerUiState) mutableState.getValue()).controlsPinned) {
                            viewModel.onEvent(HideControls.INSTANCE);
                        } else if (((PlayerUiState) mutableState.getValue()).overlay instanceof StillWatching) {
                            viewModel.onEvent(DismissStillWatching.INSTANCE);
                        } else if (((PlayerUiState) mutableState.getValue()).controlsPinned) {
                            viewModel.resetState();
                        } else {
                            function0.invoke();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
