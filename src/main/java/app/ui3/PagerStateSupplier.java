/*
 * Supplies values read from a LazyListState on each call. Variants 0 and 1 both return a Pair of
 * the last visible item's index and the total item count, the shape CatalogLoadMoreCollector
 * expects. Any other variant returns a Boolean telling whether the list has moved off its very
 * top.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PagerStateSupplier implements Function0 {
    /**
     * Only 0 and 1 have cases of their own, and they are identical. Every other value takes the
     * Boolean branch.
     */
    public final int variant;
    public final LazyListState state;

    public PagerStateSupplier(LazyListState state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    LazyListState state = this.state;
                    LazyListItemInfo lastItem = (LazyListItemInfo) CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                    // With no visible items the index falls back to 0. Example: a list of 0 items
                    // gives (0, 0), which the collector ignores because size is 0.
                    int lastIndex = lastItem != null ? lastItem.getIndex() : 0;
                    int total = state.getLayoutInfo().getTotalItemsCount();
                    return TuplesKt.to(lastIndex, total);
                }
            case 1:
                {
                    LazyListState state = this.state;
                    LazyListItemInfo lastItem = (LazyListItemInfo) CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                    int lastIndex = lastItem != null ? lastItem.getIndex() : 0;
                    int total = state.getLayoutInfo().getTotalItemsCount();
                    return TuplesKt.to(lastIndex, total);
                }
            default:
                {
                    LazyListState state = this.state;
                    // True if the first visible item is past index 0, or if item 0 is partly
                    // scrolled out. Example: index 0 with offset 12 gives true, and index 0 with
                    // offset 0 gives false.
                    return state.getFirstVisibleItemIndex() > 0 || state.getFirstVisibleItemScrollOffset() > 0;
                }
        }
    }
}
