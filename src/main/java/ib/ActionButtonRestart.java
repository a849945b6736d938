/*
 * Holds every argument of one ActionButtonsKt.ActionButton call so the call can be made again
 * later. invoke casts its first argument to a Composer and passes the captured icon, painter,
 * label, callbacks, state flags and colours back unchanged, then returns Unit. The second argument
 * of invoke is never read.
 */
package ib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonRestart implements Function2 {
    public final h2.f_2 icon;
    public final g2.a_2 painter;
    public final String label;
    public final Function0 onClick;
    public final Function0 onFocus;
    public final boolean enabled;
    public final boolean selected;
    public final long containerColor;
    public final long contentColor;
    public final Function0 onLongClick;
    public final int changed;
    public final int defaults;

    public ActionButtonRestart(h2.f_2 icon, g2.a_2 painter, String label, Function0 onClick, Function0 onFocus,
            boolean enabled, boolean selected, long containerColor, long contentColor, Function0 onLongClick,
            int changed, int defaults) {
        this.icon = icon;
        this.painter = painter;
        this.label = label;
        this.onClick = onClick;
        this.onFocus = onFocus;
        this.enabled = enabled;
        this.selected = selected;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // The lowest bit is set on the captured changed flags before they pass through
        // updateChangedFlags, so changed 0 becomes 1 and changed 6 becomes 7; defaults is handed
        // on exactly as captured.
        int updatedChanged = app.state.ComposerKt.updateChangedFlags(changed | 1);
        ActionButtonsKt.ActionButton(this.icon, painter, label, onClick, onFocus, this.enabled, selected,
                containerColor, contentColor, onLongClick, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
