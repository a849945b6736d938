/*
 * Computes how far a child must scroll to come into view. It keeps the child padding from the
 * start, or its end padding from the far edge when reversed, and it copies the scroll animation
 * from a wrapped spec at construction.
 */
package app.ui8;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class ScrollBehaviorBasic implements BringIntoViewSpec {
    public final boolean reversed;
    public final int padding;
    public final AnimationSpec scrollState;

    public ScrollBehaviorBasic(BringIntoViewSpec bringIntoViewSpec, boolean reversed, int padding) {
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
            // Example, reversed: position 300, size 100, container 1000 and padding 50 give limit
            // 950. The child fits and 950 is not below 100, so the result is 300 + 100 − 950 =
            // −550, which puts the child's end at 950.
            return position + size - ((!(absSize <= containerSize) || !(limit < absSize)) ? limit : absSize);
        }
        float limit = padding;
        return position - ((!(absSize <= containerSize) || !(containerSize - limit < absSize)) ? limit : containerSize - absSize);
    }
}
