package app.profileselect;

import app.retry.MembershipFilter;

import kotlin.collections.CollectionsKt;

public final class ItemPosition {
    public MembershipFilter prefetchHandle;
    public boolean scrollingForward;
    public float previousDelta;
    /**
     * -1 means no line has been prefetched or seen yet.
     */
    public int prefetchLine = -1;
    public int lastLine = -1;

    // Index just after the last visible item when moving forward, else just before the first one.
    public static int adjacentIndex(ProfileSelectionUiState2 layoutInfo, boolean forward) {
        // visibleItems must not be empty, because first and last throw on an empty list. The
        // result can be -1 or one past the last item.
        if (forward) {
            return ((LayoutItemImpl) CollectionsKt.last(layoutInfo.visibleItems)).index + 1;
        }
        return ((LayoutItemImpl) CollectionsKt.first(layoutInfo.visibleItems)).index - 1;
    }
}
