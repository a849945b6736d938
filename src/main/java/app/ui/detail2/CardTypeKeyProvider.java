/*
 * Turns a position in items into a key string that names the kind of card shown there, and kind
 * chooses the strategy. Kind 2 reads the payload of the ModernCarouselItem at that position and
 * returns one key for each payload class. Kinds 0, 1 and any other value only fetch the element
 * and return null. The argument must be a Number, and a position outside items makes get throw.
 */
package app.ui.detail2;

import java.util.List;

// Java sees neither the Kotlin aliases AppHelpers, ContinueWatchingItem and CollectionFolder2 (their classes here) nor properties (their getters).
import app.home.CarouselItemData;
import app.home.Catalog;
import app.home.CollectionFolder;
import app.home.ContinueWatching;
import app.home.ModernCarouselItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CardTypeKeyProvider implements Function1 {
    public final int kind;
    public final List items;

    public CardTypeKeyProvider(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int iIntValue = ((Number) obj).intValue();
                this.items.get(iIntValue);
                return null;
            }
            case 1: {
                int iIntValue2 = ((Number) obj).intValue();
                this.items.get(iIntValue2);
                return null;
            }
            case 2: {
                int iIntValue3 = ((Number) obj).intValue();
                CarouselItemData appHelpers = ((ModernCarouselItem) this.items.get(iIntValue3)).getPayload();
                if (appHelpers instanceof ContinueWatching) {
                    return "modern_cw_card";
                }
                if (appHelpers instanceof Catalog) {
                    Catalog catalog = (Catalog) appHelpers;
                    // The prefix test is case-sensitive because ignoreCase is false: an id of
                    // "__placeholder_7" yields "placeholder", while "show_7" yields whatever
                    // getItemType returns.
                    return StringsKt.startsWith(catalog.getItemId(), "__placeholder_", false) ? "placeholder" : catalog.getItemType();
                }
                if (appHelpers instanceof CollectionFolder) {
                    return "modern_collection_folder_card";
                }
                // A payload of any other CarouselItemData class reaches this line and throws
                // instead of returning a default key.
                throw new NoWhenBranchMatchedException();
            }
            default: {
                int iIntValue4 = ((Number) obj).intValue();
                this.items.get(iIntValue4);
                return null;
            }
        }
    }
}
