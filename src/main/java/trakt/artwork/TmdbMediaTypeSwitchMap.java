/*
 * Maps each TmdbCollectionMediaType ordinal to a case number for switch lookups: MOVIE to 1 and TV
 * to 2, while any other constant stays at 0 from array initialisation.
 */
package trakt.artwork;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;

public abstract class TmdbMediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType;

    static {
        final TmdbCollectionMediaType[] values = TmdbCollectionMediaType.values();
        final int[] indices = new int[values.length];
        indices[TmdbCollectionMediaType.MOVIE.ordinal()] = 1;
        indices[TmdbCollectionMediaType.TV.ordinal()] = 2;
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType = indices;
    }
}
