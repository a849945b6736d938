/*
 * Bundles an ExoPlayer, a second view model, display flags, an AspectMode, a RenderType, subtitle
 * style settings, an update callback and a modifier, then forwards them all to
 * PlayerComponents.renderPlayerView with the Composer passed to invoke. The ExoPlayer is only
 * referenced, not created or released here, so its lifecycle stays with whoever built this object.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.teltavan.tv.data.local.RenderType;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerViewRenderer implements Function2 {
    public final ExoPlayer player;
    public final PlayerViewModel2 viewModel;
    public final boolean isFullscreen;
    public final boolean isVisible;
    public final AspectMode controller;
    public final boolean isLocked;
    public final RenderType prefs;
    public final SubtitleStyleSettings progress;
    public final Function1 onUpdate;
    public final Modifier state;

    /**
     * Only the first ten arguments are kept; the final int is ignored.
     */
    public PlayerViewRenderer(ExoPlayer exoPlayer, PlayerViewModel2 playerViewModel2, boolean z, boolean z2, AspectMode aspectMode, boolean z3, RenderType renderType, SubtitleStyleSettings subtitleStyleSettings, Function1 function1, Modifier modifier2, int i) {
        this.player = exoPlayer;
        this.viewModel = playerViewModel2;
        this.isFullscreen = z;
        this.isVisible = z2;
        this.controller = aspectMode;
        this.isLocked = z3;
        this.prefs = renderType;
        this.progress = subtitleStyleSettings;
        this.onUpdate = function1;
        this.state = modifier2;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Passes the constant 805306369 as flags; the second invoke argument must be a Number, but
        // its value is not used.
        PlayerComponents.renderPlayerView(this.player, this.viewModel, this.isFullscreen, this.isVisible, this.controller, this.isLocked, this.prefs, this.progress, this.onUpdate, this.state, composer, ComposerKt.updateChangedFlags(805306369));
        return Unit.INSTANCE;
    }
}
