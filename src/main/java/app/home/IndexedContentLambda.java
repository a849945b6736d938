/*
 * Binds an index and a selected flag into a composable callback. The constructor used fixes the
 * variant. The (boolean, int, int) constructor gives variant 0, which renders
 * ContentKeys.IndexedKey, and the (int, boolean, int) constructor gives variant 1, which renders
 * LanguageSelection.LanguageOption.
 */
package app.home;

import app.player.LanguageSelection;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedContentLambda implements Function2 {
    public final int variant;
    public final int index;
    public final boolean selected;

    public IndexedContentLambda(boolean selected, int flags, int index) {
        this.variant = 0;
        this.selected = selected;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // Variant 0 passes flags produced from 7, and the other branch passes flags
                // produced from 1. The two callees also take their arguments in different orders.
                ContentKeys.IndexedKey(ComposerKt.updateChangedFlags(7), this.index, composer, this.selected);
                return Unit.INSTANCE;
            default:
                int index = this.index;
                int changedFlags = ComposerKt.updateChangedFlags(1);
                LanguageSelection.LanguageOption(index, changedFlags, composer, this.selected);
                return Unit.INSTANCE;
        }
    }

    public IndexedContentLambda(int index, boolean selected, int flags) {
        this.variant = 1;
        this.index = index;
        this.selected = selected;
    }
}
