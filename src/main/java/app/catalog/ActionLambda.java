/*
 * Re-renders the pager content of a collections import screen: an instance captures the import
 * state and the select and back callbacks, and each time invoke is called it hands them, with the
 * current Composer, to CatalogRowUtils.PagerContent.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

/**
 * This is a composable callback that takes the Composer and an Integer change mask and returns
 * Unit, so it can be kept and called again to draw the same content.
 */
public final class ActionLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Set from the last constructor argument; it only chooses a branch in invoke.
     */
    public final int kind;
    public final CollectionsImportState $it;
    public final Function1 $onSelect;
    public final Function0 $onBack;

    public ActionLambda(CollectionsImportState collectionsImportState, Function1 function1, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$it = collectionsImportState;
        this.$onSelect = function1;
        this.$onBack = function0;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        int kind = this.kind;
        num.intValue();
        // Every branch makes the same call, so the output depends only on the captured state and
        // callbacks; the mask passed on is always updateChangedFlags(1), whatever num holds.
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.PagerContent(this.$it, this.$onSelect, this.$onBack, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.PagerContent(this.$it, this.$onSelect, this.$onBack, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    CatalogRowUtils.PagerContent(this.$it, this.$onSelect, this.$onBack, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
