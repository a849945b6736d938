package app.catalog;

import com.teltavan.tv.domain.model.PosterShape;

/**
 * Ordinal lookup table for switches over {@link PosterShape}.
 */
public abstract class PosterShapeMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

    static {
        // POSTER, LANDSCAPE and SQUARE map to 1–3. Any other shape keeps 0 and reaches a switch's
        // default branch.
        int[] iArr = new int[PosterShape.values().length];
        try {
            iArr[PosterShape.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PosterShape.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[PosterShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = iArr;
    }
}
