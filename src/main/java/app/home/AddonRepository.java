/*
 * Adapts a text and a Modifier into a two-argument composable callback. invoke casts its first
 * argument to the Composer and ignores the second. The variant fixed at construction then picks
 * one of five title or text composables to render the stored text with the stored modifier.
 */
package app.home;

import app.player.IndexMapper;
import app.settings.ContentActions;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddonRepository implements Function2 {
    /**
     * Picks the callee in invoke. Values 0 to 3 each have their own case, and any other value,
     * negative ones included, renders ActionText.
     */
    public final int variant;
    public final String text;
    public final Modifier modifier;

    public AddonRepository(String str, Modifier modifier2, int flags, int variant) {
        this.variant = variant;
        this.text = str;
        this.modifier = modifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Variants 0 to 2 pass the value produced by ComposerKt.updateChangedFlags from 1, while
        // variant 3 and the default pass the value produced from 49. Keep that pairing when adding
        // or moving a case.
        switch (i) {
            case 0:
                Modifier modifier2 = this.modifier;
                int i5 = ComposerKt.updateChangedFlags(1);
                HomeRowsKt.GradientTitle(this.text, modifier2, composer, i5);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier22 = this.modifier;
                int i6 = ComposerKt.updateChangedFlags(1);
                HomeRowsKt.SectionTitle(this.text, modifier22, composer, i6);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier23 = this.modifier;
                int i7 = ComposerKt.updateChangedFlags(1);
                IndexMapper.IndexTitle(this.text, modifier23, composer, i7);
                return Unit.INSTANCE;
            case 3:
                Modifier modifier24 = this.modifier;
                int i8 = ComposerKt.updateChangedFlags(49);
                ContentActions.ActionTitle(this.text, modifier24, composer, i8);
                return Unit.INSTANCE;
            default:
                Modifier modifier25 = this.modifier;
                int i9 = ComposerKt.updateChangedFlags(49);
                ContentActions.ActionText(this.text, modifier25, composer, i9);
                return Unit.INSTANCE;
        }
    }
}
