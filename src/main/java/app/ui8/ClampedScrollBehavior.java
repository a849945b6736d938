/*
 * Computes how far a child must scroll to come into view. It keeps the child's leading edge
 * padding from the start, or its trailing edge padding from the end when reversed, and it copies
 * the scroll animation from a wrapped spec at construction.
 */
package app.ui8;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class ClampedScrollBehavior implements BringIntoViewSpec {
    public final boolean reversed;
    public final int padding;
    public final AnimationSpec scrollState;

    public ClampedScrollBehavior(BringIntoViewSpec bringIntoViewSpec, boolean reversed, int padding) {
        this.reversed = reversed;
        this.padding = padding;
        this.scrollState = bringIntoViewSpec.getScrollAnimationSpec();
    }

    @Override
    public final AnimationSpec getScrollAnimationSpec() {
        return this.scrollState;
    }

    @Override
    public final float calculateScrollDistance(float position, float size, float containerSize) {
        float absSize = Math.abs(size);
        boolean reversed = this.reversed;
        int padding = this.padding;
        if (reversed) {
            float limit = containerSize - padding;
            return position + size - ((!(absSize <= containerSize) || !(limit < absSize)) ? limit : absSize);
        }
        float limit = padding;
        // Example: position 300, size 100, container 1000 and padding 50 give 300 − 50 = 250. Size
        // 980 still fits, but 950 < 980, so the result is 300 − 20 = 280, which lines the child's
        // end up with the container's end.
        return position - ((!(absSize <= containerSize) || !(containerSize - limit < absSize)) ? limit : containerSize - absSize);
    }
}
