/*
 * Builds a table from ContinueWatchingCardStyle ordinals to fixed case numbers for a switch over
 * the style: POSTER maps to 1, WIDE to 2 and CARD to 3. Every other constant stays 0.
 */
package app.ui8;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

public abstract class CardStyleSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle;

    static {
        int[] mapping = new int[ContinueWatchingCardStyle.values().length];
        // Each lookup is guarded against NoSuchFieldError, so a constant missing at run time
        // leaves its slot at 0 instead of failing class setup.
        try {
            mapping[ContinueWatchingCardStyle.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ContinueWatchingCardStyle.WIDE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[ContinueWatchingCardStyle.CARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle = mapping;
    }
}
