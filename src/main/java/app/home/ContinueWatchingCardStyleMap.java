/*
 * Builds a lookup from ContinueWatchingCardStyle ordinals to case numbers, read by ordinal when
 * switching over the style: POSTER gives 1, WIDE 2, CARD 3, and any other constant stays 0.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

public abstract class ContinueWatchingCardStyleMap {
      public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle;

      static {
            int[] mapping = new int[ContinueWatchingCardStyle.values().length];
            // A constant missing at run time raises NoSuchFieldError, which is swallowed so the
            // rest of the table still fills.
            try {
                  mapping[ContinueWatchingCardStyle.POSTER.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                  mapping[ContinueWatchingCardStyle.WIDE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                  mapping[ContinueWatchingCardStyle.CARD.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle = mapping;
      }
}
