/*
 * Two callbacks share one class, and the constructor used decides which one an instance is. The
 * LazyListState constructor sets type 0, whose invoke returns a Boolean saying whether scrolling
 * has reached near the end. The Function1 constructor sets type 1, whose invoke passes the negated
 * state flag to the function when internal is true.
 */
package app.ui.detail2;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisibilityCheckAction implements Function0 {
    public final int type;
    /**
     * A LazyListState for type 0, a Function1 for type 1.
     */
    public final Object value;
    public final boolean internal;
    public final boolean state;

    public VisibilityCheckAction(
            LazyListState value,
            boolean internal,
            boolean state) {
        this.type = 0;
        this.value = value;
        this.internal = internal;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                LazyListState controller = (LazyListState) value;
                LazyListItemInfo item = (LazyListItemInfo) CollectionsKt.lastOrNull(controller.getLayoutInfo().getVisibleItemsInfo());
                // With no visible items lastIndex is -1. An empty list also has a total of 0, so
                // the check below is false.
                int lastIndex = item != null ? item.getIndex() : -1;
                // For 20 items the threshold is 17, so a last visible index of 17, 18 or 19
                // qualifies and 16 does not.
                int queueSizeNow = controller.getLayoutInfo().getTotalItemsCount();
                // True once the last visible entry is within three of the end.
                return this.internal
                        && !this.state
                        && queueSizeNow > 0
                        && lastIndex >= queueSizeNow - 3;
            }
            default: {
                // When internal is false, type 1 does nothing and returns Unit.
                if (this.internal) {
                    ((Function1) value).invoke(!state);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public VisibilityCheckAction(
            boolean internal,
            boolean state,
            Function1 value) {
        this.type = 1;
        this.internal = internal;
        this.value = value;
        this.state = state;
    }
}
