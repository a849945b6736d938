package app.ui8;

import animation.RequestOptions;
import app.animation.BringIntoViewSpec;

/**
 * Reuses the scroll state of the wrapped spec and offsets targets by padding. An item that fits
 * but would overrun the padded edge is aligned to the container edge instead.
 */
public final class ClampedScrollBehavior implements BringIntoViewSpec {
    public final boolean reversed;
    public final int padding;
    public final RequestOptions scrollState;

    public ClampedScrollBehavior(BringIntoViewSpec bringIntoViewSpec, boolean reversed, int padding) {
        this.reversed = reversed;
        this.padding = padding;
        this.scrollState = bringIntoViewSpec.getScrollState();
    }

    @Override
    public final RequestOptions getScrollState() {
        return this.scrollState;
    }

    @Override
    public final float offset(float position, float size, float containerSize) {
        float absSize = Math.abs(size);
        boolean reversed = this.reversed;
        int padding = this.padding;
        if (reversed) {
            float limit = containerSize - padding;
            return position + size - ((!(absSize <= containerSize) || !(limit < absSize)) ? limit : absSize);
        }
        float limit = padding;
        // Example: containerSize 100, padding 20, size 90 gives position - 10, ending at the
        // container end. Size 50 gives position - 20.
        return position - ((!(absSize <= containerSize) || !(containerSize - limit < absSize)) ? limit : containerSize - absSize);
    }
}
