/*
 * Composes again one of three card parts with the stored modifier and colour. Kind 0 is the
 * placeholder, kind 1 is the label row, and any other kind is the title.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long color;

    public SwitchedLambda(Modifier modifier, long color, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch passes a mask built from the constant 7, not from a stored value, so the
        // mask the callee receives does not depend on the original call.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardComponents.cardPlaceholder(ComposerKt.updateChangedFlags(7), this.color, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardComponents.cardLabelRow(ComposerKt.updateChangedFlags(7), this.color, composer, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardComponents.cardTitle(ComposerKt.updateChangedFlags(7), this.color, composer, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
