/*
 * Reports a PlaybackController's item count, visible range and lines per viewport through
 * AudioRouteStore, reading the controller's current layout info on each call.
 */
package app.profileselect;

import app.animation.AddonComposables;
import app.retry.AudioRouteStore;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import metrics.CollectionContains;

public final class VisibleInfo implements AudioRouteStore {
    public final PlaybackController state;

    public VisibleInfo(PlaybackController state) {
        this.state = state;
    }

    @Override
    public final int itemCount() {
        return this.state.layoutInfo().totalItemsCount;
    }

    @Override
    public final int linesPerViewport() {
        PlaybackController state = this.state;
        if (state.layoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        ProfileSelectionUiState2 layoutInfo = state.layoutInfo();
        // Takes the low 32 bits of the packed size for vertical layouts and the high 32 bits
        // otherwise.
        int viewport = (int) (layoutInfo.orientation == AddonComposables.Vertical
                ? layoutInfo.viewportSize() & 0xffffffffL
                : layoutInfo.viewportSize() >> 32);
        int averageSize = CollectionContains.averageLineSize(state.layoutInfo());
        // A zero average would divide by zero, so one line is reported instead.
        if (averageSize == 0) {
            return 1;
        }
        // Never fewer than one line; a viewport of 1000 with an average of 300 gives 3.
        return RangesKt.coerceAtLeast(viewport / averageSize, 1);
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.layoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int firstPlacedIndex() {
        // Negative scroll indexes are clamped to 0.
        return Math.max(0, this.state.scrollPosition.index.getIntValue());
    }

    @Override
    public final int lastPlacedIndex() {
        // CollectionsKt.last throws on an empty list, so this needs at least one visible item. The
        // result is clamped to the last valid index.
        return Math.min(itemCount() - 1, ((LayoutItemImpl) CollectionsKt.last(this.state.layoutInfo().visibleItems)).index);
    }
}
