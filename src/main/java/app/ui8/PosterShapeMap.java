/*
 * Lookup table from each PosterShape ordinal to a case number from 1 to 3, used to choose a switch
 * branch. Because NoSuchFieldError is caught, an entry stays 0 if its constant is absent at run
 * time.
 */
package app.ui8;

import com.teltavan.tv.domain.model.PosterShape;

public abstract class PosterShapeMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

    static {
        int[] is = new int[PosterShape.values().length];
        try {
            is[PosterShape.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PosterShape.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PosterShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = is;
    }
}
