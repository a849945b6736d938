/*
 * Captures every argument of one TrailerPlayerKt.TrailerPlayer call and replays it with the
 * Composer passed to invoke, after unboxing and ignoring the int argument.
 */
package app.ui8;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.gesture.GestureState;
import app.gesture.InteractionState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class PlayerControlsContent implements Function2 {
    public final String title;
    public final String description;
    public final boolean isPlaying;
    public final boolean isMuted;
    /**
     * onPlay, onPause, onSeek and onSettings are handed over as they are. This class never invokes
     * them itself.
     */
    public final Function0 onPlay;
    public final Function0 onPause;
    public final boolean showControls;
    public final int position;
    public final long duration;
    public final Function2 onSeek;
    public final Function3 onSettings;
    public final boolean isFullscreen;
    public final float speed;
    public final Modifier modifier;
    public final InteractionState controller;
    public final GestureState gestureState;
    /**
     * Two changed words are kept because the callee takes sixteen arguments, more than one flags
     * word holds. defaults is forwarded untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PlayerControlsContent(String title, String description, boolean isPlaying, boolean isMuted, Function0 onPlay, Function0 onPause, boolean showControls, int position, long duration, Function2 onSeek, Function3 onSettings, boolean isFullscreen, float speed, Modifier modifier, InteractionState controller, GestureState gestureState, int changed, int changed1, int defaults) {
        this.title = title;
        this.description = description;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.showControls = showControls;
        this.position = position;
        this.duration = duration;
        this.onSeek = onSeek;
        this.onSettings = onSettings;
        this.isFullscreen = isFullscreen;
        this.speed = speed;
        this.modifier = modifier;
        this.controller = controller;
        this.gestureState = gestureState;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets the low bit ORed in, and the second goes through
        // updateChangedFlags as stored. For example, changed 0x20 and changed1 0 give
        // updateChangedFlags(0x21) and updateChangedFlags(0).
        int key = ComposerKt.updateChangedFlags(this.changed | 1);
        int key2 = ComposerKt.updateChangedFlags(this.changed1);
        // Arguments are positional and several neighbours share a type: two Strings, two booleans
        // and two Function0 values. Swapping onPlay and onPause, or title and description, would
        // still compile but change what the player does.
        TrailerPlayerKt.TrailerPlayer(this.title, this.description, this.isPlaying, this.isMuted, this.onPlay, this.onPause, this.showControls, this.position, this.duration, this.onSeek, this.onSettings, this.isFullscreen, this.speed, this.modifier, this.controller, this.gestureState, composer, key, key2, this.defaults);
        return Unit.INSTANCE;
    }
}
