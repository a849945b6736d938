/*
 * Two composable bodies share one class, chosen by classId. The one-argument constructor sets 0
 * and draws a box. The two-argument constructor sets 1 and shows StreamBadges.FileSizeLabel for
 * the stored long.
 */
package app.ui8;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.dispatch.BoxAlignmentKt;
import app.draw.BorderKt;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;

public final class GradientBackground implements Function2 {
    public final int classId;
    public final long borderColor;

    public GradientBackground(long borderColor) {
        this.classId = 0;
        this.borderColor = borderColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                Integer intValue = (Integer) obj2;
                int intValue2 = intValue;
                boolean changed = (intValue2 & 3) != 2;
                int i = intValue2 & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, i)) {
                    // The box modifier is given three colors in this order: the theme surface
                    // blended with borderColor at 0.3, the theme primary blended with it at 0.14,
                    // and plain primary. All three theme reads consume ThemeWrapper.ColorsLocal,
                    // so the colors follow the current theme.
                    BoxAlignmentKt.Box(BorderKt.withBorder(androidx.compose.foundation.layout.b_2.c, io.sentry.hints.j_2.z(CollectionsKt.listOf(ColorKt.box(ColorKt.blend(((ThemeColors) composerImpl.consume(ThemeWrapper.ColorsLocal)).surface, this.borderColor, 0.3f)), ColorKt.box(ColorKt.blend(((ThemeColors) composerImpl.consume(ThemeWrapper.ColorsLocal)).primary, this.borderColor, 0.14f)), ColorKt.box(((ThemeColors) composerImpl.consume(ThemeWrapper.ColorsLocal)).primary)), 0.0f, 14), null, 6), composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch has no skip check and calls updateChangedFlags(1) instead of using
                // the flags passed in.
                StreamBadges.FileSizeLabel(this.borderColor, composer2, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sets classId 1, and its int argument only separates it from the
     * one-argument form.
     */
    public GradientBackground(long borderColor, int i) {
        this.classId = 1;
        this.borderColor = borderColor;
    }
}
