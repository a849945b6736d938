/*
 * Supplies a Compose content lambda that draws a title and subtitle row with the stored modifier.
 * The Composer arrives as the first argument, and mode picks one of three row composables, each
 * called with a fixed changed-flags value.
 */
package app.callbacks;

import app.settings.ContentActions;
import app.settings.BellebexSettingsKt2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAction2 implements Function2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    public ComposableAction2(String title, String subtitle, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Mode 0 uses the auth-screen row and mode 1 the settings row. Every other value,
        // negatives included, falls to the default TitleSubtitleRow.
        switch (mode) {
            case 0: {
                int changed = ComposerKt.updateChangedFlags(1);
                AuthScreenKt.LabelValueRow(title, subtitle, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposerKt.updateChangedFlags(385);
                BellebexSettingsKt2.showTitleAndSubtitle(title, subtitle, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.updateChangedFlags(385);
                ContentActions.TitleSubtitleRow(title, subtitle, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
