/*
 * Captures every argument of one player-content call and, when invoked with a Composer, passes
 * them unchanged to HostFormatter.renderContent, so the call can run later as a plain two-argument
 * function. The constructor only stores values; invoke does the work and returns Unit.INSTANCE.
 */
package app.player;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final boolean showControls;
    public final List tracks;
    public final int width;
    public final int height;
    public final int padding;
    public final boolean isFullscreen;
    public final int timeoutMs;
    public final boolean isMuted;
    public final boolean isPlaying;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onSeek;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Modifier state;

    /**
     * The trailing int is accepted but not stored, so it has no effect on the later render call.
     */
    public ContentRenderer(boolean showControls, List tracks, int width, int height, int padding, boolean isFullscreen, int timeoutMs, boolean isMuted, boolean isPlaying, Function1 onClick, Function1 onLongClick, Function1 onSeek, Function1 onDismiss, Function1 onSelect, Function0 onBack, Modifier state, int i) {
        this.showControls = showControls;
        this.tracks = tracks;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.isFullscreen = isFullscreen;
        this.timeoutMs = timeoutMs;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSeek = onSeek;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.state = state;
    }



    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer; anything else fails here with a
        // ClassCastException before any rendering happens.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The flags handed on are the fixed value from updateChangedFlags(1), not the number
        // received as the second argument, which is only unboxed.
        HostFormatter.renderContent(this.showControls, tracks, width, height, padding, this.isFullscreen, timeoutMs, isMuted, isPlaying, onClick, onLongClick, this.onSeek, onDismiss, onSelect, onBack, state, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
