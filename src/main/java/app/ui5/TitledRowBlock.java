/*
 * Keeps every argument of one Items.TitledRow call, so invoke can repeat that call with whatever
 * composer it receives.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for Items.TitledRow.
public final class TitledRowBlock implements Function2 {
    public final String title;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final long tint, colorA, colorB;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * changedFlags is passed on with its lowest bit set; changedFlags2 is passed unchanged.
     */
    public final int changedFlags, changedFlags2;

    public TitledRowBlock(String title, androidx.compose.ui.graphics.vector.ImageVector icon, long tint, long colorA, long colorB, boolean enabled, Function0 onClick, int changedFlags, int changedFlags2) {
        this.title = title;
        this.icon = icon;
        this.tint = tint;
        this.colorA = colorA;
        this.colorB = colorB;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // With changedFlags 3462 the value given to updateChangedFlags is 3463, and an odd value
        // such as 3463 is left as is. The Integer second argument is unboxed but not used.
        Items.TitledRow(this.title, this.icon, this.tint, this.colorA, this.colorB, this.enabled, this.onClick, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
