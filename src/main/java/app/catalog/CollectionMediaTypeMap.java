/*
 * Builds a static table that maps each SourceTab ordinal to a case number from 1 to 8, for use by
 * switches over that enum.
 */
package app.catalog;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;

/**
 * Ordinal lookup tables for switches. The field holds the {@link SourceTab} table;
 * the {@link TmdbCollectionMediaType} table is built but not published.
 */
public abstract class CollectionMediaTypeMap {
    /**
     * Indexed by SourceTab ordinal: ordinals 0 and 1 hold 1 and 2, ordinal 3 holds 3 and ordinal 2
     * holds 4, so the case numbers do not follow declaration order. Ordinals 5, 6, 4 and 7 then
     * get 5, 6, 7 and 8, and an entry left unset stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$catalog$SourceTab;

    static {
        // The positions are written as literals, so SourceTab needs at least eight constants for
        // every assignment to fit.
        int[] tabMapping = new int[SourceTab.values().length];
        try {
            tabMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[4] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabMapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        int[] iArr = new int[TmdbCollectionMediaType.values().length];
        try {
            iArr[TmdbCollectionMediaType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TmdbCollectionMediaType.TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$catalog$SourceTab = tabMapping;
    }
}
