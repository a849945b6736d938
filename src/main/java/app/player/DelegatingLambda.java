/*
 * Renders a header composable from a stored title, subtitle, modifier and flags value when invoked
 * with a composer. The switch field picks the target: 0 and 1 call MiscHelpers.HeaderText, 2 calls
 * sb.mc_2.c, and any other value calls xa.c1_2.l. The four-argument constructor fixes the switch
 * at 3, while the six-argument one takes it from the caller.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda implements Function2 {
    /**
     * Chooses the invoke branch and never changes after construction; 0 and 1 lead to the same
     * call.
     */
    public final int switching_field;
    public final String title;
    public final String subtitle;
    public final u1.q_2 modifier;
    public final int flags;

    public DelegatingLambda(String title, String subtitle, u1.q_2 modifier, int flags) {
        // 3 matches no case label, so objects from this constructor always take the default
        // branch.
        this.switching_field = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.switching_field) {
            case 0:
                {
                    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
                    // Cases 0 to 2 derive their changed flags from the constant 1 and pass flags
                    // as a separate last argument.
                    int $changed = app.state.ComposerKt.updateChangedFlags(1);
                    MiscHelpers.HeaderText(title, subtitle, modifier, $composer, $changed, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) composer;
                    int $changed2 = app.state.ComposerKt.updateChangedFlags(1);
                    MiscHelpers.HeaderText(title, subtitle, modifier, $composer2, $changed2, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) composer;
                    int $changed3 = app.state.ComposerKt.updateChangedFlags(1);
                    sb.mc_2.c(title, subtitle, modifier, $composer3, $changed3, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) composer;
                    // Here flags is folded into the changed value with bit 0 set, e.g. flags 4
                    // becomes 5, and is not passed on separately.
                    int $changed4 = app.state.ComposerKt.updateChangedFlags(flags | 1);
                    xa.c1_2.l(title, subtitle, modifier, $composer4, $changed4);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * changed is accepted but not stored; any switchingField other than 0, 1 or 2 behaves like the
     * other constructor's 3.
     */
    public DelegatingLambda(String title, String subtitle, u1.q_2 modifier, int changed, int flags, int switchingField) {
        this.switching_field = switchingField;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }
}
