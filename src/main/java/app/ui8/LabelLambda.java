/*
 * Composes a text label with the stored colour and style. When the label is focused, the stored
 * modifier is wrapped in a border. The composer may skip the body when the low two bits of the
 * mask equal 2, which means unchanged with bit 0 clear.
 */
package app.ui8;

import app.foundation.BorderKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.theme.Text;

public final class LabelLambda implements Function2 {
    public final boolean focused;
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final TextStyle style;

    public LabelLambda(boolean focused, Modifier modifier, String text, long color, TextStyle style) {
        this.focused = focused;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.style = style;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (!((ComposerImpl) composer).shouldExecute((changed & 3) != 2, changed & 1)) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean focused = this.focused;
        Modifier modifier2 = this.modifier;
        // The border goes on top of the caller's modifier, so the caller's modifiers still apply.
        // An unfocused label uses the modifier unchanged.
        if (focused) {
            modifier2 = BorderKt.border(modifier2, 3, null, DirectionalText.defaultTextSize, 30);
        }
        // focused labels are limited to one line, others to two
        Text.render(this.text, modifier2, this.color, 0L, null, null, 0L, null, 0L, focused ? 1 : 2, false, 1, 0, null, this.style, composer, 0, 3456, 50680);
        return Unit.INSTANCE;
    }
}
