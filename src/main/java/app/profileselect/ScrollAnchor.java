/*
 * Pairs an item index with the ScrollableState it belongs to, as a PointerEvent value.
 */
package app.profileselect;

import app.animation.ScrollableState;

import ui.PointerEvent;

public final class ScrollAnchor implements PointerEvent {
    public final int index;
    public final ScrollableState owner;

    public ScrollAnchor(ScrollableState owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
