package app.ui8;

import app.animation.BringIntoViewSpec;
import animation.AnimatableFactory;
import animation.RequestOptions;
import animation.SpringSpec;
import app.theme2.MotionDurations;
import app.theme2.ThemeTokens2;

public final class CardOffsetProvider implements BringIntoViewSpec {
    public final SpringSpec source;

    public CardOffsetProvider() {
        final MotionDurations durations = ThemeTokens2.DEFAULT.tokens;
        this.source = AnimatableFactory.spring$default(0.95F, 180, null, 4);
    }

    // Places the item's center slightly above the middle of the container (42% of its size).
    @Override
    public final float computeOffset(final float offset, final float size, final float containerSize) {
        // Example: offset 100, size 200, container 1000 gives 100 + 100 - 420 = -220. A zero or
        // negative size or container gives 0.
        return containerSize <= 0.0f || size <= 0.0f ? 0.0f : (size / 2.0f) + offset - (containerSize * 0.42f);
    }

    @Override
    public final RequestOptions getFrame() {
        return this.source;
    }
}
