/*
 * Builds a lookup table from each ContinueWatchingCardStyle ordinal to a switch label: POSTER
 * gives 1, WIDE 2, CARD 3, and any other ordinal stays 0.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

// Maps ContinueWatchingCardStyle ordinals to switch case labels.
public abstract class CardStyleOrdinals {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle;

    static {
        int[] iArr = new int[ContinueWatchingCardStyle.values().length];
        // Each store has its own try, so if one constant is absent at run time (NoSuchFieldError),
        // only that slot stays 0 and class initialization still completes.
        try {
            iArr[ContinueWatchingCardStyle.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContinueWatchingCardStyle.WIDE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContinueWatchingCardStyle.CARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle = iArr;
    }
}
