/*
 * Keeps a Video, three playback flags, a focus requester, a subtitle flag, a track list, an
 * optional selected index and two callbacks, and forwards them with the Composer to
 * EpisodesPanelKt.EpisodeDetails whenever invoked.
 */
package app.player;

import com.teltavan.tv.domain.model.Video;

import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPanelRenderer implements Function2 {
    public final Video video;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isFullscreen;
    public final FocusRequester state;
    public final boolean hasSubtitles;
    public final List tracks;
    /**
     * A boxed Integer, so null is allowed; it is passed on without unboxing, so a null here cannot
     * throw in this class.
     */
    public final Integer selectedIndex;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public VideoPanelRenderer(Video video, boolean z, boolean z2, boolean z3, FocusRequester focusRequester, boolean z4, List list, Integer num, Function1 function1, Function0 function0, int i) {
        this.video = video;
        this.isPlaying = z;
        this.isMuted = z2;
        this.isFullscreen = z3;
        this.state = focusRequester;
        this.hasSubtitles = z4;
        this.tracks = list;
        this.selectedIndex = num;
        this.onSelect = function1;
        this.onDismiss = function0;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second invoke argument is only unboxed; the flags sent are always
        // updateChangedFlags(1).
        EpisodesPanelKt.EpisodeDetails(this.video, this.isPlaying, this.isMuted, this.isFullscreen, this.state, this.hasSubtitles, this.tracks, this.selectedIndex, this.onSelect, this.onDismiss, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
