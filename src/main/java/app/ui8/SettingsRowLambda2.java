/*
 * Recomposition callback that re-runs ButtonKt.StatusButton with the label, selected flag, style,
 * expanded flag, click action and modifier captured at construction. It uses the composer received
 * as the first invoke argument and ignores the second.
 */
package app.ui8;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda2 implements Function2 {
    public final String label;
    public final boolean selected;
    public final ButtonState style;
    public final boolean expanded;
    public final Function0<Unit> onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public SettingsRowLambda2(String label, boolean selected, ButtonState style, boolean expanded, Function0<Unit> onClick, Modifier modifier, int changedFlags) {
        this.label=label; this.selected=selected; this.style=style;
        this.expanded=expanded; this.onClick=onClick;
        this.modifier=modifier; this.changedFlags=changedFlags;
    }
    @Override public Object invoke(Object composer, Object unused) {
        Composer composer2 = (Composer) composer;
        // Bit 0 is added before normalising so that StatusButton runs its body on this call. For
        // example, changedFlags 0 becomes 1.
        int changed = ComposerKt.updateChangedFlags(changedFlags | 1);
        ButtonKt.StatusButton(label, selected, style, expanded, onClick, modifier, composer2, changed);
        return Unit.INSTANCE;
    }
}
