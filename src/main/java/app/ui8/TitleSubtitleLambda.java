/*
 * Composes a title-and-subtitle block again, with the stored icon, modifier and icon size, through
 * the card components.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleSubtitleLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final ImageVector icon;
    public final Modifier modifier;
    public final float iconSize;
    public final int flags;
    public final int defaults;

    public TitleSubtitleLambda(String title, String subtitle, ImageVector icon, Modifier modifier, float iconSize, int flags, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments keep the constructor's order, with the composer placed after the icon size.
        // The flags get bit 0 set and the defaults pass unchanged. The incoming mask's value is
        // not read.
        CardComponents.titleSubtitle(this.title, this.subtitle, this.icon, this.modifier, this.iconSize, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
