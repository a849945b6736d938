/*
 * Maps a numeric index into items to a type key chosen by kind. Only four kinds yield a value: 5
 * gives "content_card", 7 gives "catalog_row", 24 gives "collection_folder", and 23 gives the
 * element's own API type; all other kinds return null. Every kind first fetches the element at
 * that index, so an index outside the list fails the same way whatever the kind.
 */
package app.player;

import com.teltavan.tv.domain.model.CatalogRow;
import com.teltavan.tv.domain.model.CollectionFolder;
import com.teltavan.tv.domain.model.MetaPreview;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemTypeMapper implements Function1 {
    public final int kind;
    public final List items;

    public ListItemTypeMapper(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.items;
        // The argument must be a Number. A non-integer value such as 2.7 is truncated to index 2
        // by intValue.
        int intValue = ((Number) obj).intValue();
        switch (i) {
            case 0:
                list.get(intValue);
                return null;
            case 1:
                list.get(intValue);
                return null;
            case 2:
                list.get(intValue);
                return null;
            case 3:
                list.get(intValue);
                return null;
            case 4:
                list.get(intValue);
                return null;
            case 5:
                // The cast makes a non-MetaPreview element at this index throw ClassCastException,
                // even though the returned key is a fixed string.
                MetaPreview preview = (MetaPreview) list.get(intValue);
                return "content_card";
            case 6:
                list.get(intValue);
                return null;
            case 7:
                // Same rule for CatalogRow: the element's type is checked before the fixed key is
                // returned.
                CatalogRow row = (CatalogRow) list.get(intValue);
                return "catalog_row";
            case 8:
                list.get(intValue);
                return null;
            case 9:
                list.get(intValue);
                return null;
            case 10:
                list.get(intValue);
                return null;
            case 11:
                list.get(intValue);
                return null;
            case 12:
                list.get(intValue);
                return null;
            case 13:
                list.get(intValue);
                return null;
            case 14:
                list.get(intValue);
                return null;
            case 15:
                list.get(intValue);
                return null;
            case 16:
                list.get(intValue);
                return null;
            case 17:
                list.get(intValue);
                return null;
            case 18:
                list.get(intValue);
                return null;
            case 19:
                list.get(intValue);
                return null;
            case 20:
                list.get(intValue);
                return null;
            case 21:
                list.get(intValue);
                return null;
            case 22:
                list.get(intValue);
                return null;
            case 23:
                // Unlike the fixed keys, this result comes from the MetaPreview itself, so it can
                // differ between elements of the same list.
                return ((MetaPreview) list.get(intValue)).getApiType();
            case 24:
                CollectionFolder folder = (CollectionFolder) list.get(intValue);
                return "collection_folder";
            case 25:
                list.get(intValue);
                return null;
            case 26:
                list.get(intValue);
                return null;
            default:
                // Kinds not handled above, including negative ones, end up here and still fetch
                // the element before returning null.
                list.get(intValue);
                return null;
        }
    }
}
