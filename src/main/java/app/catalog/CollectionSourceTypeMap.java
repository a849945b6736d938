/*
 * Fills two static tables in the static initialiser before either field is read. Both turn enum
 * ordinals into small case numbers, one for TmdbCollectionMediaType and one for
 * TmdbCollectionSourceType.
 */
package app.catalog;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;
import com.teltavan.tv.domain.model.TmdbCollectionSourceType;

/**
 * Ordinal lookup tables for switches over {@link TmdbCollectionMediaType}
 * and {@link TmdbCollectionSourceType}.
 */
public abstract class CollectionSourceTypeMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionSourceType;

    static {
        int[] iArr = new int[TmdbCollectionMediaType.values().length];
        // Each assignment sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError and leaves only that entry at 0 instead of stopping class
        // initialisation.
        try {
            iArr[TmdbCollectionMediaType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TmdbCollectionMediaType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // MOVIE maps to 1 and TV to 2; any other ordinal stays 0.
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionMediaType = iArr;
        // Source types map as LIST 1, COLLECTION 2, COMPANY 3, NETWORK 4, PERSON 5, DIRECTOR 6 and
        // DISCOVER 7, so a switch sees these numbers whatever order the enum declares them in.
        int[] iArr2 = new int[TmdbCollectionSourceType.values().length];
        try {
            iArr2[TmdbCollectionSourceType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.COLLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.COMPANY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.PERSON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.DIRECTOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TmdbCollectionSourceType.DISCOVER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$TmdbCollectionSourceType = iArr2;
    }
}
