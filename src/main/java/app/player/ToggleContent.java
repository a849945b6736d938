/*
 * Draws one LanguageSelection.ToggleRow from a stored enabled flag and an o1.s_2 value. invoke
 * unboxes the caller's changed mask without using it and passes updateChangedFlags(49).
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final o1.s_2 state;

    /**
     * mode is stored only for the switch in invoke, where 0 takes the first case and any other
     * value takes the default.
     */
    public ToggleContent(boolean enabled, o1.s_2 state, int flags, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches make the identical ToggleRow call with app.state.ComposerKt.updateChangedFlags(49), so mode has no effect
        // on what is rendered.
        switch (mode) {
            case 0:
                LanguageSelection.ToggleRow(this.enabled, this.state, composer, app.state.ComposerKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                LanguageSelection.ToggleRow(this.enabled, this.state, composer, app.state.ComposerKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
