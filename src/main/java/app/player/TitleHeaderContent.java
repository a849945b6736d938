/*
 * Replays a call to PlaybackHelper2.TitleHeader with eight captured values once a composer is
 * supplied. It passes flags built from 1 in place of the incoming ones, and the trailing
 * constructor int is not stored.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitleHeaderContent implements Function2 {
    public final long durationMs;
    public final boolean isLive;
    public final boolean isMuted;
    public final Function0 onClick;
    public final z1.x_2 textStyle;
    public final String label;
    public final Function1 onValueChange;
    public final Function0 onReset;

    public TitleHeaderContent(long j, boolean z, boolean z2, Function0 function0, z1.x_2 focusRequester, String str, Function1 function1, Function0 function02, int i) {
        this.durationMs = j;
        this.isLive = z;
        this.isMuted = z2;
        this.onClick = function0;
        this.textStyle = focusRequester;
        this.label = str;
        this.onValueChange = function1;
        this.onReset = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changed = app.state.ComposerKt.updateChangedFlags(1);
        PlaybackHelper2.TitleHeader(this.durationMs, this.isLive, this.isMuted, this.onClick, this.textStyle, this.label, this.onValueChange, this.onReset, composer, changed);
        return Unit.INSTANCE;
    }
}
