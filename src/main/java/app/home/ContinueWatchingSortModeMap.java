/*
 * Builds a lookup from ContinueWatchingSortMode ordinals to case numbers, read by ordinal when
 * switching over the mode: DEFAULT gives 1, SPLIT_UPCOMING 2, STREAMING_STYLE 3, and any other
 * constant stays 0.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingSortMode;

public abstract class ContinueWatchingSortModeMap {
      public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingSortMode;

      static {
            int[] mapping = new int[ContinueWatchingSortMode.values().length];
            // A constant missing at run time raises NoSuchFieldError, which is swallowed so the
            // remaining entries are still set.
            try {
                  mapping[ContinueWatchingSortMode.DEFAULT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                  mapping[ContinueWatchingSortMode.SPLIT_UPCOMING.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                  mapping[ContinueWatchingSortMode.STREAMING_STYLE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingSortMode = mapping;
      }
}
