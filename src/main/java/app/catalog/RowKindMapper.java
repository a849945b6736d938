/*
 * Maps an index into the captured list to a value for that element, and the variant chooses the
 * rule. Every branch reads the element first, so an out-of-range index throws even in the branch
 * that returns null.
 */
package app.catalog;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import app.home.CatalogBase;
import app.home.CollectionRow;
import app.home.HeroCarouselRow;
import app.home.PlaceholderCatalog;

/** Maps a list index to a content type or key; most variants have none. */
public final class RowKindMapper implements Function1 {

    public final int variant;

    public final List items;

    public RowKindMapper(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // These variants return the stored Integer itself; a null element throws when it is
            // unboxed.
            case 11:
            case 14:
            case 17: {
                int index = ((Number) obj).intValue();
                Integer value = (Integer) this.items.get(index);
                value.intValue();
                return value;
            }
            case 23: {
                int index = ((Number) obj).intValue();
                CatalogBase row = (CatalogBase) this.items.get(index);
                // Catalog and PlaceholderCatalog rows both map to "catalog_row" and CollectionRow
                // maps to "collection_row"; any other CatalogBase subtype throws.
                if (!(row instanceof CatalogBase.Catalog)) {
                    if (row instanceof CollectionRow) {
                        return "collection_row";
                    }
                    if (!(row instanceof PlaceholderCatalog)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return "catalog_row";
            }
            case 25: {
                int index = ((Number) obj).intValue();
                String key = ((HeroCarouselRow) this.items.get(index)).apiType;
                return key == null ? "modern_home_row" : key;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            }
        }
    }

    /**
     * The callback argument is not stored, so this form behaves exactly like the two-argument one.
     */
    public RowKindMapper(List items, int variant, Function1 callback) {
        this.variant = variant;
        this.items = items;
    }
}
