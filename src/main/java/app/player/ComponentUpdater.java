/*
 * Keeps the arguments of one composable call so it can be replayed later, when invoked with a
 * Composer and a Number. An id fixed by the chosen constructor selects the target: id 1 goes to
 * TrackingComponents.ActionButton, id 0 to PlayerComponents.TextActionButton, and id 2 to
 * ThemeComponents.render. The untyped primary and secondary fields carry different kinds per id,
 * and invoke casts them back. The id and the field contents must therefore always come from the
 * same constructor.
 */
package app.player;

import app.settings.TrackingComponents;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.theme.AppTheme;
import app.ui.theme.ThemeComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
public final class ComponentUpdater implements Function2 {
    public final int id;
    /**
     * A label String for ids 0 and 1, a Function1 for id 2.
     */
    public final Object primary;
    /**
     * A Function0 for ids 0 and 1, an AppTheme for id 2.
     */
    public final Object secondary;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Never changed after construction; every invoke forwards it with the lowest bit set, so
     * repeated calls send the same value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets id 1, the TrackingComponents branch.
     */
    public ComponentUpdater(String label, Function0 function0, Modifier modifier, boolean z, boolean z2, int changedFlags, int defaultFlags) {
        this.id = 1;
        this.primary = label;
        this.secondary = function0;
        this.modifier = modifier;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 or 1 falls to the theme branch.
        switch (this.id) {
            case 0:
                // The Number argument is unboxed and discarded; only the Composer is forwarded.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                PlayerComponents.TextActionButton(ComposerKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags, composer, (String) this.primary, (Function0) this.secondary, this.modifier, this.firstFlag, this.secondFlag);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                TrackingComponents.ActionButton(ComposerKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags, composer2, (String) this.primary, (Function0) this.secondary, this.modifier, this.firstFlag, this.secondFlag);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike ids 0 and 1, the Composer and both flag values come last here.
                ThemeComponents.render(this.firstFlag, (Function1) this.primary, this.modifier, this.secondFlag, (AppTheme) this.secondary, composer3, flags, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Id 0 uses the same field kinds as id 1 but draws PlayerComponents.TextActionButton. The
     * overload chosen depends on where the Modifier argument sits.
     */
    public ComponentUpdater(String label, Function0 function0, boolean z, boolean z2, Modifier modifier, int changedFlags, int defaultFlags) {
        this.id = 0;
        this.primary = label;
        this.secondary = function0;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets id 2, putting the Function1 in primary and the AppTheme in secondary for the default
     * branch.
     */
    public ComponentUpdater(boolean z, Function1 function1, Modifier modifier2, boolean z2, AppTheme appTheme, int changedFlags, int defaultFlags) {
        this.id = 2;
        this.firstFlag = z;
        this.primary = function1;
        this.modifier = modifier2;
        this.secondFlag = z2;
        this.secondary = appTheme;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
