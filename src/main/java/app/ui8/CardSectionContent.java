/*
 * Holds the arguments of one CardComponents.ColorAvatar call and replays that call each time it is
 * invoked with a Composer. The boxed int it also receives is unboxed and otherwise ignored.
 */
package app.ui8;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class CardSectionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final float alpha;
    public final String imageUrl;
    public final boolean isVisible;
    public final int changed;
    public final int defaults;

    public CardSectionContent(String title, String subtitle, Modifier modifier, float alpha, String imageUrl, boolean isVisible, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.alpha = alpha;
        this.imageUrl = imageUrl;
        this.isVisible = isVisible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is ORed into the stored changed flags before they go through
        // ComposerKt.updateChangedFlags. For example, changed = 0x10 makes the call receive
        // updateChangedFlags(0x11). defaults is passed through as it is.
        int key = ComposerKt.updateChangedFlags(this.changed | 1);
        CardComponents.ColorAvatar(this.title, this.subtitle, this.modifier, this.alpha, this.imageUrl, this.isVisible, composer, key, this.defaults);
        return Unit.INSTANCE;
    }
}
