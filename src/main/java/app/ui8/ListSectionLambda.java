/*
 * Recomposition callback that calls StreamBadges.StreamBadgesRow again with the arguments captured
 * at construction and returns Unit. Every kind value takes the same call. The composer arrives as
 * the first invoke argument and the second argument is ignored.
 */
package app.ui8;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListSectionLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Long seed;
    public final boolean isLoading;
    public final boolean isEmpty;
    public final boolean hasMore;
    public final Modifier modifier;
    public final int pageSize;
    /**
     * The page argument is kept as seed and loaded is kept as isEmpty. The changed argument is not
     * stored, because invoke computes its own flags.
     */
    public ListSectionLambda(List items, Long page, boolean isLoading, boolean loaded, boolean hasMore, Modifier modifier, int changed, int pageSize, int kind) {
        this.kind=kind;
        this.items=items;
        this.seed=page;
        this.isLoading=isLoading;
        this.isEmpty=loaded;
        this.hasMore=hasMore;
        this.modifier=modifier;
        this.pageSize=pageSize;
    }
    @Override public Object invoke(Object composerObj, Object unused) {
        Composer composer = (Composer) composerObj;
        int changed;
        switch (kind) {
            case 0:
                // Only bit 0 is set before normalising, so no per-parameter change bits from the
                // original call carry over.
                changed = ComposerKt.updateChangedFlags(1);
                StreamBadges.INSTANCE.StreamBadgesRow(items, seed, this.isLoading, this.isEmpty, this.hasMore, modifier, composer, changed, pageSize);
                return Unit.INSTANCE;
            default:
                changed = ComposerKt.updateChangedFlags(1);
                StreamBadges.INSTANCE.StreamBadgesRow(items, seed, this.isLoading, this.isEmpty, this.hasMore, modifier, composer, changed, pageSize);
                return Unit.INSTANCE;
        }
    }
}
