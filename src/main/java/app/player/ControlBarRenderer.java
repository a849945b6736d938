/*
 * Stores the arguments of a control-bar render call and replays them, in the same order, into
 * IndexMapper.renderControlBar each time it is invoked with a Composer. The three FocusRequester
 * fields and three Function0 callbacks are passed through untouched, so the caller keeps control
 * of focus and of what the playback actions do.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlBarRenderer implements Function2 {
    public final EpisodeState viewModel;
    public final boolean isPlaying;
    public final boolean isLive;
    public final FocusRequester position;
    public final FocusRequester duration;
    public final FocusRequester buffered;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onSeek;
    public final Modifier state;

    /**
     * The final int parameter is ignored; only the ten values before it are kept.
     */
    public ControlBarRenderer(EpisodeState episodeState, boolean z, boolean z2, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, Function0 function0, Function0 function02, Function0 function03, Modifier modifier2, int i) {
        this.viewModel = episodeState;
        this.isPlaying = z;
        this.isLive = z2;
        this.position = focusRequester;
        this.duration = focusRequester2;
        this.buffered = focusRequester3;
        this.onPlay = function0;
        this.onPause = function02;
        this.onSeek = function03;
        this.state = modifier2;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Uses the constant 3073 for the changed flags whatever the second argument holds; a
        // non-Number there throws before this call is reached.
        IndexMapper.renderControlBar(this.viewModel, this.isPlaying, this.isLive, this.position, this.duration, this.buffered, this.onPlay, this.onPause, this.onSeek, this.state, composer, ComposerKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
