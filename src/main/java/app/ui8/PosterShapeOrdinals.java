/*
 * Builds a lookup from PosterShape ordinal to a small switch key (POSTER 1, LANDSCAPE 2, SQUARE
 * 3), so switches over the enum do not depend on ordinal values. Any other constant maps to 0.
 */
package app.ui8;

import com.teltavan.tv.domain.model.PosterShape;

public abstract class PosterShapeOrdinals {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

    static {
        int[] ordinals = new int[PosterShape.values().length];
        // Each assignment is guarded separately, so a constant missing at runtime leaves its slot
        // at 0 instead of failing class initialization.
        try {
            ordinals[PosterShape.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PosterShape.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PosterShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = ordinals;
    }
}
