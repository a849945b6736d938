/*
 * Wraps another BringIntoViewSpec and keeps its animation spec, but replaces the scroll distance
 * with containerSize minus a fixed threshold, zeroed in two cases. With threshold 48:
 * containerSize 148 scrolls 100; 48.6 gives 0.6 and so 0; and 20 gives -28, which is returned only
 * while the list can scroll backward.
 */
package app.home;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.lazy.LazyListState;

public final class DeadZoneFling implements BringIntoViewSpec {
      public final float threshold;
      public final LazyListState gate;
      public final AnimationSpec state;

      public DeadZoneFling(BringIntoViewSpec delegate, float threshold, LazyListState gate) {
            this.threshold = threshold;
            this.gate = gate;
            // The delegate's spec is read once here; later changes to the delegate are not seen.
            this.state = delegate.getScrollAnimationSpec();
      }

      @Override
      public final float calculateScrollDistance(float containerSize, float itemSize, float containerOffset) {
            float delta = containerSize - this.threshold;
            // Offsets under one pixel, and backward offsets while the gate is closed, are ignored
            if (Math.abs(delta) < 1.0F) {
                  return 0.0F;
            } else if (delta < 0.0F && !this.gate.getCanScrollBackward()) {
                  return 0.0F;
            } else {
                  return delta;
            }
      }

      @Override
      public final AnimationSpec getScrollAnimationSpec() {
            return this.state;
      }
}
