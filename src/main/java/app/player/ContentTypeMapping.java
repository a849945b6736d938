/*
 * Table indexed by ContentType ordinal: MOVIE gives 1, SERIES 2, TV 3, any other constant 0. The
 * NoSuchFieldError catches let a ContentType lacking one of these constants still load, leaving
 * its slot at 0.
 */
package app.player;

import com.teltavan.tv.domain.model.ContentType;

public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContentType;

    static {
        int[] is = new int[ContentType.values().length];
        try {
            is[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[ContentType.TV.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$teltavan$tv$domain$model$ContentType = is;
    }
}
