/*
 * Adapts a PlaybackController to BufferSettings. It reports content padding, the viewport length
 * along the main axis, an estimated scroll offset and maximum, and the collection shape, and it
 * forwards scrollToItem. The item count is derived state over RangeProvider variant 0, so it is
 * recomputed only when the layout's total count changes.
 */
package app.profileselect;

import app.animation.AddonComposables;
import app.retry.BufferSettings;
import app.state.ComposeRuntime;
import app.state.ComputedState;
import com.teltavan.tv.data.local.MultiSourceSuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import saver.StateSaver;
import semantics.ApplyEvent;

public final class ScrollInfo implements BufferSettings {
    public final PlaybackController state;
    public final boolean isVertical;
    public final ComputedState itemCount;

    public ScrollInfo(PlaybackController state, boolean isVertical) {
        this.state = state;
        this.isVertical = isVertical;
        this.itemCount = ComposeRuntime.derivedStateOf(new RangeProvider(state, 0));
    }

    @Override
    public final int contentPadding() {
        PlaybackController state = this.state;
        // Negating viewportStartOffset makes leading padding positive; a start offset of -16 with
        // after padding of 24 gives 40.
        return -state.layoutInfo().viewportStartOffset + state.layoutInfo().afterContentPadding;
    }

    // Positions are estimated as 500 units per item plus the offset inside the item.
    @Override
    public final float maxScrollOffset() {
        PlaybackController state = this.state;
        int index = state.scrollPosition.index.getIntValue();
        int offset = state.scrollPosition.offset.getIntValue();
        if (state.canScrollForward()) {
            // While forward scrolling is possible, the maximum stays 100 ahead. For example, index
            // 3 and offset 20 give 1520, or 1620 when the list can still scroll forward.
            return (float) (index * 500 + offset) + 100;
        }
        return index * 500 + offset;
    }

    @Override
    public final ApplyEvent collectionInfo() {
        boolean isVertical = this.isVertical;
        ComputedState itemCount = this.itemCount;
        // The item count goes in the first ApplyEvent argument for vertical lists and in the
        // second for horizontal ones.
        if (isVertical) {
            return new ApplyEvent(((Number) itemCount.getValue()).intValue(), 1);
        }
        return new ApplyEvent(1, ((Number) itemCount.getValue()).intValue());
    }

    @Override
    public final int viewport() {
        PlaybackController state = this.state;
        // viewportSize packs width in the high 32 bits and height in the low 32. The mask takes
        // the height for vertical layouts, and the shift takes the width otherwise.
        return (int) (state.layoutInfo().orientation == AddonComposables.Vertical
                ? state.layoutInfo().viewportSize() & 0xffffffffL
                : state.layoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float scrollOffset() {
        PlaybackController state = this.state;
        return state.scrollPosition.index.getIntValue() * 500 + state.scrollPosition.offset.getIntValue();
    }

    @Override
    public final Object scrollToItem(int index, MultiSourceSuspendLambda continuation) {
        StateSaver saver = PlaybackController.SAVER;
        // Scrolls with an item offset of 0. A suspended marker is returned as is so the coroutine
        // resumes later; otherwise the result is Unit.
        Object result = this.state.scrollToItem(index, 0, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
