/*
 * Builds a table at class load mapping TmdbCollectionMediaType ordinals to case numbers: MOVIE to
 * 1, TV to 2, any other constant to 0.
 */
package app.catalog;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType;

    static {
        int[] iArr = new int[TmdbCollectionMediaType.values().length];
        // A NoSuchFieldError for one constant is caught, so the other entry is still written.
        try {
            iArr[TmdbCollectionMediaType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TmdbCollectionMediaType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType = iArr;
    }
}
