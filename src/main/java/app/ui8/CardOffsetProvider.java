/*
 * Supplies a bring-into-view spec for lazy layouts: it computes how far to scroll so a focused
 * item lands near the container's middle, and animates that scroll with one spring spec built at
 * construction.
 */
package app.ui8;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class CardOffsetProvider implements BringIntoViewSpec {
    public final AnimationSpec<Float> source;

    public CardOffsetProvider() {
        // One spring instance, with damping ratio 0.95 and stiffness 180, is created per provider
        // and returned for every scroll.
        this.source = AnimationSpecKt.spring(0.95F, 180.0F, null);
    }

    // Places the item's center slightly above the middle of the container (42% of its size).
    @Override
    public final float calculateScrollDistance(final float offset, final float size, final float containerSize) {
        // Zero or negative sizes yield no scroll. Example: offset 100, size 200 and container 1000
        // give 100 + 100 - 420 = -220.
        return containerSize <= 0.0f || size <= 0.0f ? 0.0f : (size / 2.0f) + offset - (containerSize * 0.42f);
    }

    @Override
    public final AnimationSpec<Float> getScrollAnimationSpec() {
        return this.source;
    }
}
