/*
 * Wraps another BringIntoViewSpec and keeps its animation spec. It computes the scroll distance
 * from containerSize, the absolute itemSize, containerOffset and a fixed offset, with a mirrored
 * formula when reversed.
 */
package app.home;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class OffsetScroller implements BringIntoViewSpec {
      public final boolean reversed;
      public final int offset;
      public final AnimationSpec state;

      public OffsetScroller(BringIntoViewSpec delegate, boolean reversed, int offset) {
            this.reversed = reversed;
            this.offset = offset;
            this.state = delegate.getScrollAnimationSpec();
      }

      @Override
      public final float calculateScrollDistance(float containerSize, float itemSize, float containerOffset) {
            float result = Math.abs(itemSize);
            if (this.reversed) {
                  float desired = containerOffset - (float)this.offset;
                  // Reversed example with containerSize 300, itemSize 100, containerOffset 500 and
                  // offset 50: desired is 450, which is not below 100, so 300 + 100 - 450 = -50.
                  return containerSize + itemSize - ((result <= containerOffset ? 1 : 0) != 0 && desired < result ? result : desired);
            } else {
                  float desired = (float)this.offset;
                  // Example with containerSize 300, itemSize 100 and offset 50. With
                  // containerOffset 500 the test fails (450 is not below 100), so 250 is returned.
                  // With 120 it holds (70 < 100), so the result is 300 - 20 = 280.
                  return containerSize - ((result <= containerOffset ? 1 : 0) != 0 && containerOffset - desired < result ? containerOffset - result : desired);
            }
      }

      @Override
      public final AnimationSpec getScrollAnimationSpec() {
            return this.state;
      }
}
