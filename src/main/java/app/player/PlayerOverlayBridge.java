/*
 * Captures a long, a flag and a callback. When invoked with a Composer, it passes them unchanged
 * to SubtitleStyleKt.ColorSwatch with a changed mask built from 1.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class PlayerOverlayBridge implements Function2 {
    public final long delayMs;
    public final boolean enabled;
    public final Function0 onTimeout;

    public PlayerOverlayBridge(long delay, boolean visible, Function0 onTimeout, int i) {
        this.delayMs = delay;
        this.enabled = visible;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is only checked for null here, throwing NullPointerException if it
        // is absent.
        obj2.getClass();
        SubtitleStyleKt.ColorSwatch(this.delayMs, this.enabled, this.onTimeout, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
