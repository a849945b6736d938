/*
 * Draws one of two small composables from a stored value and a size when invoked with a Composer
 * and an Integer: SettingsScreens.SectionTitle for kind 0 and CardComponents.MemberTierBadge
 * otherwise. The value field is untyped, so the kind decides how it is cast.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui8.CardComponents;
import com.teltavan.tv.domain.model.MemberTier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposableInvoker implements Function2 {

    // 0 renders a section title from a string, anything else a member tier badge.
    public final int kind;
    /**
     * Holds a String for kind 0 and a MemberTier for other kinds. A mismatch throws
     * ClassCastException on invoke.
     */
    public final Object value;

    public final float size;

    public final int changed;

    /**
     * The parameter order differs from the field order: changed and kind come first and the value
     * comes last.
     */
    public TextComposableInvoker(int changed, int kind, float size, Object value) {
        this.kind = kind;
        this.value = value;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches set the low bit of changed before calling updateChangedFlags. The
                // size passes through unchanged.
                int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                SettingsScreens.SectionTitle(str, this.size, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                MemberTier memberTier = (MemberTier) this.value;
                Composer tierComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int tierFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                CardComponents.MemberTierBadge(memberTier, this.size, tierComposer, tierFlags);
                return Unit.INSTANCE;
        }
    }
}
