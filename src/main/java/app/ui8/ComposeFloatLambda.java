/*
 * Stores the size, brush, corner radius and changed mask of a shimmer placeholder so that it can
 * be composed again. invoke takes the composer and a Number mask, ignores the mask's value, and
 * sends the stored flags instead.
 */
package app.ui8;

import app.browse.ComponentsKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of two shimmer composables with the captured size, brush and radius. Variant 0
 * draws a bar; every other value draws a box.
 */
public final class ComposeFloatLambda implements Function2 {
    public final int variant;
    public final float width;
    public final float height;
    public final Brush brush;
    public final float radius;
    /**
     * The mask from the first call. On each replay, bit 0 is set on it before it goes to the
     * shimmer function.
     */
    public final int flags;

    public ComposeFloatLambda(float width, float height, Brush brush, float radius, int flags, int variant) {
        this.variant = variant;
        this.width = width;
        this.height = height;
        this.brush = brush;
        this.radius = radius;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same arguments in the same order, and only the called function
        // differs. A replay therefore draws at the stored size even if the layout has changed
        // since.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ComponentsKt.shimmerBar(this.width, this.height, this.brush, this.radius, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ComponentsKt.shimmerBox(this.width, this.height, this.brush, this.radius, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
