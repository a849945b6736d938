/*
 * Restart callback for ComponentsKt.imdbLogo. It captures two modifiers, a text appearance and a
 * color and, on invoke, passes them back with the stored mask.
 */
package app.ui8;

import app.browse.ComponentsKt;
import androidx.compose.ui.Modifier;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import app.text.range.TextAppearance;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedContentInvoker implements Function2 {
    public final Modifier modifier;
    public final TextAppearance style;
    public final long color;
    public final Modifier contentModifier;
    public final int changedFlags;

    public SpacedContentInvoker(Modifier modifier, TextAppearance style, long color, Modifier contentModifier, int changedFlags) {
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.contentModifier = contentModifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored mask before updateChangedFlags.
        int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        // modifier and contentModifier are both Modifiers, so swapping them here would still
        // compile but put each in the wrong place.
        ComponentsKt.imdbLogo(this.modifier, this.style, this.color, this.contentModifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
