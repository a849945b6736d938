/*
 * Renders a title and subtitle with a given text style and color through ContentKeys.KeyLabel each
 * time the composer invokes it. The second invoke argument is ignored.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final TextStyle style;
    /**
     * Packed color value, handed to KeyLabel unchanged.
     */
    public final long color;

    public TextLambda(String str, String str2, TextStyle textStyle, long j, int flags) {
        this.title = str;
        this.subtitle = str2;
        this.style = textStyle;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ComposerKt.updateChangedFlags(1);
        ContentKeys.KeyLabel(this.title, this.subtitle, this.style, this.color, composer, i);
        return Unit.INSTANCE;
    }
}
