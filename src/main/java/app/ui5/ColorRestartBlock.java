/*
 * Holds every argument of one Items.ColoredSurface call (content, four packed colors, shape and
 * the caller's flags), so that invoke can repeat the call with whatever composer it is handed.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for Items.ColoredSurface.
public final class ColorRestartBlock implements Function2 {
    public final long colorA, colorB, colorC, colorD;
    public final Function0 content;
    public final o1.s_2 shape;
    private final int changedFlags;

    public ColorRestartBlock(Function0 content, long colorA, long colorB, long colorC, long colorD, o1.s_2 shape, int changedFlags) {
        this.content = content;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags, so 6 becomes 7 and
        // 7 stays 7. The Integer second argument is unboxed but its value is not used.
        Items.ColoredSurface(this.content, this.colorA, this.colorB, this.colorC, this.colorD, this.shape, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
