/*
 * Holds the fifteen arguments for PlayerOverlays.SettingsSheet and passes them on in constructor
 * order when invoked with a composer. The four z1.x_2 values come from parameters named
 * focusRequester but are stored in fields named for styles. They pass through unchanged and in the
 * same order, so keep that order when editing either side.
 */
package app.player;

import app.trakt.SkipInterval;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSheetContent implements Function2 {
    public final SkipInterval modifier;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final boolean expanded;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onStop;
    public final Function1 onSeek;
    public final Function0 onClose;
    public final z1.x_2 titleStyle;
    public final z1.x_2 subtitleStyle;
    public final z1.x_2 bodyStyle;
    public final z1.x_2 captionStyle;
    public final u1.q_2 contentModifier;

    public SettingsSheetContent(SkipInterval modifier, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, z1.x_2 focusRequester, z1.x_2 focusRequester2, z1.x_2 focusRequester3, z1.x_2 focusRequester4, u1.q_2 contentModifier, int i) {
        this.modifier = modifier;
        this.showHeader = z;
        this.showFooter = z2;
        this.enabled = z3;
        this.expanded = z4;
        this.onPlay = function0;
        this.onPause = function02;
        this.onStop = function03;
        this.onSeek = function1;
        this.onClose = function04;
        this.titleStyle = focusRequester;
        this.subtitleStyle = focusRequester2;
        this.bodyStyle = focusRequester3;
        this.captionStyle = focusRequester4;
        this.contentModifier = contentModifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Unlike the other wrappers, which pass 1, this passes 100663297. It is odd, so the low
        // bit is set as elsewhere, and it also has higher bits set. Keep this constant matched to
        // SettingsSheet's parameter list.
        int changed = app.state.ComposerKt.updateChangedFlags(100663297);
        PlayerOverlays.SettingsSheet(this.modifier, this.showHeader, this.showFooter, this.enabled, this.expanded, this.onPlay, this.onPause, this.onStop, this.onSeek, this.onClose, this.titleStyle, this.subtitleStyle, this.bodyStyle, this.captionStyle, this.contentModifier, composer, changed);
        return Unit.INSTANCE;
    }
}
