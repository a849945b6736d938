/*
 * Composes again one of six card parts, or a section title, from one stored target, colour and
 * flags. The String constructor always sets kind 6, so it always reaches the section title. The
 * Modifier constructor takes its kind from the caller and reaches the card functions for kinds 0
 * to 5.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.detail2.MediaDetailsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * target holds a Modifier for kinds 0 to 5 and a String for kind 6. Each branch casts it, so a
 * mismatched kind and target throws ClassCastException.
 */
public final class MultiCaseLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final long color;
    /**
     * Plays a different role by kind. For kinds 0 to 5 it is the changed mask, with bit 0 set on
     * invoke, and it comes first among the arguments. For kind 6 it is the last argument and is
     * passed unchanged.
     */
    public final int flags;

    /**
     * The kind is fixed at 6, so invoke takes the default branch and its String cast matches.
     */
    public MultiCaseLambda(int changed, int flags, long color, String text) {
        this.kind = 6;
        this.target = text;
        this.color = color;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 5 all pass the mask first, then the colour, the composer and the Modifier
        // target. Only the called card function differs.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                CardComponents.cardFooter(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                CardComponents.cardImage(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                CardComponents.cardOverlay(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                CardComponents.cardBadge(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                CardComponents.cardIcon(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            case 5:
                ((Number) obj2).intValue();
                CardComponents.cardDivider(ComposerKt.updateChangedFlags(this.flags | 1), this.color, (Composer) obj, (Modifier) this.target);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // For the section title, the mask is built from 1 alone, and the stored flags go
                // last without bit 0 being set.
                MediaDetailsKt.SectionTitle((String) this.target, this.color, (Composer) obj, ComposerKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kinds 0 to 5 come through here. A kind of 6 or more with a Modifier target reaches the
     * String cast in the default branch and fails.
     */
    public MultiCaseLambda(Modifier modifier, long color, int flags, int kind) {
        this.kind = kind;
        this.target = modifier;
        this.color = color;
        this.flags = flags;
    }
}
