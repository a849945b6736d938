/*
 * Draws text again through the directional text helper, with the stored text, focus flag, style,
 * modifier and colour.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final boolean focused;
    public final TextStyle style;
    public final Modifier modifier;
    public final long color;
    public final int flags;
    public final int defaults;

    public TextLambda(String text, boolean focused, TextStyle style, Modifier modifier, long color, int flags, int defaults) {
        this.text = text;
        this.focused = focused;
        this.style = style;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags go out with bit 0 set and the defaults as stored. The value of the
        // incoming Number mask is not read.
        DirectionalText.drawText(this.text, this.focused, this.style, this.modifier, this.color, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
