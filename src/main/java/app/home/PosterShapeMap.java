/*
 * Maps PosterShape ordinals to case numbers for a switch: LANDSCAPE 1, SQUARE 2, POSTER 3,
 * anything else 0. A constant absent at run time is skipped via the caught NoSuchFieldError.
 */
package app.home;

import com.teltavan.tv.domain.model.PosterShape;

public abstract class PosterShapeMap {
      public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;

      static {
            int[] mapping = new int[PosterShape.values().length];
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
