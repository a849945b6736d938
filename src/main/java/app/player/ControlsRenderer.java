/*
 * Remembers an icon, two millisecond values, a title, a retry callback, a focus requester and a
 * modifier, then forwards them with a Composer to IndexMapper.renderControls whenever invoked.
 */
package app.player;

import androidx.compose.ui.focus.FocusRequester;
import app.graphics.ImageVector;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsRenderer implements Function2 {
    public final ImageVector player;
    public final long positionMs;
    public final String title;
    public final long durationMs;
    public final Function0 onRetry;
    public final FocusRequester options;
    public final Modifier state;
    /**
     * Kept from the constructor's last argument; unlike most renderers in this package, this int
     * feeds into the flags passed downstream.
     */
    public final int flags;

    public ControlsRenderer(ImageVector imageVector, long j, String str, long j2, Function0 function0, FocusRequester focusRequester, Modifier modifier2, int i) {
        this.player = imageVector;
        this.positionMs = j;
        this.title = str;
        this.durationMs = j2;
        this.onRetry = function0;
        this.options = focusRequester;
        this.state = modifier2;
        this.flags = i;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing with 1 forces the lowest bit on: flags 6 becomes 7, while flags 1 stays 1.
        IndexMapper.renderControls(this.player, this.positionMs, this.title, this.durationMs, this.onRetry, this.options, this.state, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
