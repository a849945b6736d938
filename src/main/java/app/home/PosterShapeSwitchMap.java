/*
 * Builds a table from PosterShape ordinals to the case numbers 1, 2 and 3 for LANDSCAPE, SQUARE
 * and POSTER, for use by switch statements over that enum.
 */
package app.home;

import com.teltavan.tv.domain.model.PosterShape;

public abstract class PosterShapeSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

    static {
        int[] mapping = new int[PosterShape.values().length];
        // A constant missing at run time is skipped, leaving its slot at 0 rather than failing
        // static initialization.
        try {
            mapping[PosterShape.LANDSCAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PosterShape.SQUARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PosterShape.POSTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = mapping;
    }
}
