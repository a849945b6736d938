/*
 * Same kind of ordinal table as ContentTypeMapping, but only MOVIE maps to 1 and SERIES to 2; TV
 * and every other constant read 0. A missing constant is skipped by its NoSuchFieldError catch.
 */
package app.player;

import com.teltavan.tv.domain.model.ContentType;

public abstract class MovieSeriesSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$ContentType;

    static {
        int[] is = new int[ContentType.values().length];
        try {
            is[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$teltavan$tv$domain$model$ContentType = is;
    }
}
