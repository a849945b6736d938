/*
 * Reads a value from a PlaybackController's current layout info or invalidator, with the variant
 * choosing which one, so it can back derived state. ScrollInfo wraps variant 0 in derivedStateOf
 * for the item count. Results are boxed integers or pairs built with TuplesKt.to.
 */
package app.profileselect;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RangeProvider implements Function0 {
    public final int variant;
    public final PlaybackController state;

    public RangeProvider(PlaybackController state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.state.layoutInfo().totalItemsCount;
            case 1:
                // Variants 1 and 2 both return the same invalidator read.
                return this.state.invalidator.read();
            case 2:
                return this.state.invalidator.read();
            case 3: {
                ProfileSelectionUiState2 layoutInfo = this.state.layoutInfo();
                int total = layoutInfo.totalItemsCount;
                LayoutItem lastItem = (LayoutItem) CollectionsKt.lastOrNull(layoutInfo.visibleItems);
                // Returns the last visible index paired with the total count; an empty viewport
                // gives (0, total).
                return TuplesKt.to(lastItem != null ? ((LayoutItemImpl) lastItem).index : 0, total);
            }
            case 4: {
                LayoutItem lastItem = (LayoutItem) CollectionsKt.lastOrNull(this.state.layoutInfo().visibleItems);
                // Variants 4 and 5 differ only in what they return when nothing is visible: 0 here
                // and -1 in variant 5.
                return lastItem != null ? ((LayoutItemImpl) lastItem).index : 0;
            }
            case 5: {
                LayoutItem lastItem = (LayoutItem) CollectionsKt.lastOrNull(this.state.layoutInfo().visibleItems);
                return lastItem != null ? ((LayoutItemImpl) lastItem).index : -1;
            }
            default: {
                ProfileSelectionUiState2 layoutInfo = this.state.layoutInfo();
                LayoutItem firstItem = (LayoutItem) CollectionsKt.firstOrNull(layoutInfo.visibleItems);
                // Returns the first and last visible indexes, or (-1, -1) when nothing is visible;
                // items 3 to 8 on screen give (3, 8).
                int firstIndex = firstItem != null ? ((LayoutItemImpl) firstItem).index : -1;
                LayoutItem lastItem = (LayoutItem) CollectionsKt.lastOrNull(layoutInfo.visibleItems);
                int lastIndex = lastItem != null ? ((LayoutItemImpl) lastItem).index : -1;
                return TuplesKt.to(firstIndex, lastIndex);
            }
        }
    }
}
