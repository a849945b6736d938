/*
 * Builds three lookup tables at class load that turn an enum constant's position into a small case
 * number: one for CollectionSource and one each for the TMDB collection source type and media
 * type. Each table is sized to its enum's constant count, and any slot not written keeps 0.
 */
package app.catalog;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;
import com.teltavan.tv.domain.model.TmdbCollectionSourceType;

public abstract class CollectionSourceSwitchMaps {
    public static final int[] $SwitchMap$catalog$CollectionSource;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionSourceType;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType;

    static {
        // This table is filled at fixed indices rather than through ordinal(): index 3 gets 1, 1
        // gets 2, 4 gets 3, 2 gets 4, 5 gets 5 and 6 gets 6, so index 0 keeps 0.
        int[] iArr = new int[CollectionSource.values().length];
        // Each write sits in its own try, so a NoSuchFieldError for one constant leaves that slot
        // at 0 while the rest of the table still fills.
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[4] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[5] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            CollectionSource source = CollectionSource.PRESETS;
            iArr[6] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$catalog$CollectionSource = iArr;
        // Source types map in the order listed, NETWORK to 1 through DISCOVER to 7, each at its
        // own ordinal; e.g. if LIST had ordinal 0, iArr2[0] would become 3.
        int[] iArr2 = new int[TmdbCollectionSourceType.values().length];
        try {
            iArr2[TmdbCollectionSourceType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[TmdbCollectionSourceType.COLLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[TmdbCollectionSourceType.LIST.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[TmdbCollectionSourceType.PERSON.ordinal()] = 4;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[TmdbCollectionSourceType.DIRECTOR.ordinal()] = 5;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[TmdbCollectionSourceType.COMPANY.ordinal()] = 6;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr2[TmdbCollectionSourceType.DISCOVER.ordinal()] = 7;
        } catch (NoSuchFieldError unused13) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionSourceType = iArr2;
        // MOVIE maps to 1 and TV to 2; any other media type constant keeps 0.
        int[] iArr3 = new int[TmdbCollectionMediaType.values().length];
        try {
            iArr3[TmdbCollectionMediaType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr3[TmdbCollectionMediaType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError unused15) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType = iArr3;
    }
}
