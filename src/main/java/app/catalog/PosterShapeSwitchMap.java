/*
 * Builds a table at class load indexed by PosterShape ordinal: POSTER gets 1, LANDSCAPE 2, SQUARE
 * 3, and any other constant 0.
 */
package app.catalog;

import com.teltavan.tv.domain.model.PosterShape;

public abstract class PosterShapeSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

    static {
        int[] iArr = new int[PosterShape.values().length];
        // Each write has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            iArr[PosterShape.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PosterShape.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PosterShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = iArr;
    }
}
