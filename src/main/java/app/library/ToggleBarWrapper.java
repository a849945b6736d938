/*
 * Lets Compose call toggleBar again as a function of composer and integer: it replays the three
 * stored booleans and two callbacks with flags computed from a constant, ignores the integer it
 * receives, and returns Unit.
 */
package app.library;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleBarWrapper implements Function2 {
    public final boolean showDivider;
    public final boolean showBadge;
    public final boolean isChecked;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public ToggleBarWrapper(boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, int i) {
        this.showDivider = z;
        this.showBadge = z2;
        this.isChecked = z3;
        this.onPrimary = function0;
        this.onSecondary = function02;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = ComposerKt.updateChangedFlags(1);
        AddonSyncSuspendLambda.toggleBar(this.showDivider, this.showBadge, this.isChecked, this.onPrimary, this.onSecondary, c, flags);
        return Unit.INSTANCE;
    }
}
