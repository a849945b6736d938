/*
 * Wraps another BringIntoViewSpec, reusing the animation spec captured from it at construction.
 * Only the distance calculation is replaced, with a threshold-based rule that has a separate
 * reverse branch.
 */
package app.ui5;

import animation.RequestOptions;

import app.animation.BringIntoViewSpec;

public final class ScrollSnapAdjuster implements BringIntoViewSpec {
    public final boolean reverse;
    public final int threshold;
    public final RequestOptions state;

    public ScrollSnapAdjuster(BringIntoViewSpec spec, boolean reverse, int threshold) {
        this.reverse = reverse;
        this.threshold = threshold;
        this.state = spec.getScrollAnimationSpec();
    }

    @Override
    public final RequestOptions getScrollAnimationSpec() {
        return this.state;
    }

    /**
     * For example, forward with threshold 100, offset 400 and roundTime 500: volume 350 fits and
     * 300 < 350, so the target becomes 50 and the result is 450. Volume 50 keeps the target at
     * 100, giving 400.
     */
    @Override
    public final float calculateScrollDistance(float roundTime, float volume, float offset) {
        float scaledVolume = Math.abs(volume);
        if (this.reverse) {
            float targetOffset = offset - this.threshold;
            if (!(scaledVolume <= offset && targetOffset < scaledVolume)) {
                scaledVolume = targetOffset;
            }
            return (roundTime + volume) - scaledVolume;
        }
        float targetOffset2 = this.threshold;
        if (scaledVolume <= offset && offset - targetOffset2 < scaledVolume) {
            targetOffset2 = offset - scaledVolume;
        }
        return roundTime - targetOffset2;
    }
}
