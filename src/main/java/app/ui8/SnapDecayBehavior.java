/*
 * BringIntoViewSpec that places an item a fixed pixel gap from the leading edge when it is brought
 * into view, mirrored for reversed layouts. It reuses another spec's scroll animation.
 * calculateScrollDistance receives the item's offset and size and the container size, and the
 * returned distance is animated with getScrollAnimationSpec.
 */
package app.ui8;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class SnapDecayBehavior implements BringIntoViewSpec {
    public final boolean reverseLayout;
    public final int gapPx;
    public final AnimationSpec animationSpec;

    public SnapDecayBehavior(BringIntoViewSpec delegate, boolean reverseLayout, int gapPx) {
        this.reverseLayout = reverseLayout;
        this.gapPx = gapPx;
        // Only the delegate's animation spec is kept; its distance calculation is replaced by the
        // one below.
        this.animationSpec = delegate.getScrollAnimationSpec();
    }

    // Places the item gapPx from the leading edge, or against the trailing edge when that gap would push it out of view.
    @Override // app.animation.ScrollIntoViewSpec
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        float abs = Math.abs(size);
        boolean reversed = this.reverseLayout;
        int gap = this.gapPx;
        if (reversed) {
            float endGap = containerSize - gap;
            // Example: container 1000, gap 100, size 300, offset 500. endGap 900 is not below 300,
            // so the result is 500 + 300 - 900 = -100.
            return offset + size - (abs <= containerSize && endGap < abs ? abs : endGap);
        }
        float startGap = gap;
        // Example with container 1000, gap 100, offset 500. Size 300 fits with the gap, giving 500
        // - 100 = 400. Size 950 does not fit, giving 500 - 50 = 450. Size 1200 exceeds the
        // container, giving 400.
        return offset - (abs > containerSize || containerSize - startGap >= abs ? startGap : containerSize - abs);
    }

    @Override // app.animation.ScrollIntoViewSpec
    public final AnimationSpec getScrollAnimationSpec() {
        return this.animationSpec;
    }
}
