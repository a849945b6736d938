package app.ui.detail2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Derived scroll values for a list, chosen by kind. Kinds 1 and 4 both report isActive; kind 3
 * reports its negation.
 */
public final class SeasonInfoProvider implements Function0 {
    public final int kind;
    public final LazyListState state;

    public SeasonInfoProvider(LazyListState controller, int i) {
        this.kind = i;
        this.state = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // true once the list has moved past its first 200 pixels
                // Any index above 0 counts regardless of offset. At index 0, an offset of exactly
                // 200 is false and 201 is true.
                return Boolean.valueOf(this.state.getFirstVisibleItemIndex() > 0 || (this.state.getFirstVisibleItemIndex() == 0 && this.state.getFirstVisibleItemScrollOffset() > 200));
            }
            case 1:
                return Boolean.valueOf(this.state.isScrollInProgress());
            case 2: {
                // first and last visible indices, -1 when nothing is visible
                LazyListLayoutInfo radioControlsH = this.state.getLayoutInfo();
                // Both ends are -1 together when nothing is visible. Entries must be LazyListItemInfo,
                // or the cast throws.
                LazyListItemInfo first = (LazyListItemInfo) CollectionsKt.firstOrNull(radioControlsH.getVisibleItemsInfo());
                int firstIndex = first != null ? first.getIndex() : -1;
                LazyListItemInfo last = (LazyListItemInfo) CollectionsKt.lastOrNull(radioControlsH.getVisibleItemsInfo());
                int lastIndex = last != null ? last.getIndex() : -1;
                return TuplesKt.to(Integer.valueOf(firstIndex), Integer.valueOf(lastIndex));
            }
            case 3:
                return Boolean.valueOf(!this.state.isScrollInProgress());
            case 4:
                return Boolean.valueOf(this.state.isScrollInProgress());
            default: {
                // Pair of (last visible index, total count). Nothing visible gives 0, not -1, for
                // the index. For example, last visible 9 of 40 items gives (9, 40).
                LazyListLayoutInfo radioControlsH = this.state.getLayoutInfo();
                int i = radioControlsH.getTotalItemsCount();
                LazyListItemInfo profileEntry = (LazyListItemInfo) CollectionsKt.lastOrNull(radioControlsH.getVisibleItemsInfo());
                return TuplesKt.to(Integer.valueOf(profileEntry != null ? profileEntry.getIndex() : 0), Integer.valueOf(i));
            }
        }
    }
}
