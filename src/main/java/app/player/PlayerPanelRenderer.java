/*
 * Captures a PlayerUiState plus two focus requesters, three no-argument and four one-argument
 * callbacks and a modifier, and passes them in that order to EpisodesPanelKt.EpisodesPanel each
 * time it is invoked with a Composer. The PlayerUiState is the one given at construction; invoke
 * does not fetch a newer one, so a fresh instance is needed to render different state.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerPanelRenderer implements Function2 {
    public final PlayerUiState viewModel;
    public final FocusRequester audioTracks;
    public final FocusRequester subtitleTracks;
    public final Function0 onShowAudio;
    public final Function0 onShowSubtitles;
    public final Function0 onShowQuality;
    public final Function1 onHide;
    public final Function1 onPlay;
    public final Function1 onPause;
    public final Function1 onStop;
    public final Modifier state;

    /**
     * The trailing int is not stored.
     */
    public PlayerPanelRenderer(PlayerUiState playerUiState, FocusRequester focusRequester, FocusRequester focusRequester2, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Modifier modifier2, int i) {
        this.viewModel = playerUiState;
        this.audioTracks = focusRequester;
        this.subtitleTracks = focusRequester2;
        this.onShowAudio = function0;
        this.onShowSubtitles = function02;
        this.onShowQuality = function03;
        this.onHide = function1;
        this.onPlay = function12;
        this.onPause = function13;
        this.onStop = function14;
        this.state = modifier2;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The fixed flag value 433 is passed whatever the second argument holds, which is only
        // unboxed; a first argument that is not a Composer fails at the cast above.
        EpisodesPanelKt.EpisodesPanel(this.viewModel, this.audioTracks, this.subtitleTracks, this.onShowAudio, this.onShowSubtitles, this.onShowQuality, this.onHide, this.onPlay, this.onPause, this.onStop, this.state, composer, ComposerKt.updateChangedFlags(433));
        return Unit.INSTANCE;
    }
}
