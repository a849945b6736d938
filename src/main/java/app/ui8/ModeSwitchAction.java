/*
 * Restart callback for three brush-based sections: the mode picks which one is called with the
 * stored brush, and each receives the fixed mask 1.
 */
package app.ui8;

import app.browse.ComponentsKt;
import app.lambda.FillBrush;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchAction implements Function2 {
    public final int mode;
    public final FillBrush brush;

    public ModeSwitchAction(FillBrush brush, int changedFlags, int mode) {
        this.mode = mode;
        this.brush = brush;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the mask unboxing happen before the switch, so a wrong argument
        // type fails whatever the mode.
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Mode 0 calls mediaSection, mode 1 calls bannerSection, and any other value, such as 2,
        // calls shimmerLayout.
        switch (mode) {
            case 0:
                int updateChangedFlags = app.state.ComposeFlags.updateChangedFlags(1);
                ComponentsKt.mediaSection(this.brush, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = app.state.ComposeFlags.updateChangedFlags(1);
                ComponentsKt.bannerSection(this.brush, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = app.state.ComposeFlags.updateChangedFlags(1);
                ComponentsKt.shimmerLayout(this.brush, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
