/*
 * Runs when a catalog row reports a new selected index. It clears the error flag, finishes a
 * pending search and clears the selected item. It records the index in a map under the row key and
 * asks the view model to load details for the item at that index. Last, it marks that row as the
 * selected one.
 */
package app.discover;

import com.teltavan.tv.domain.model.CatalogRow;
import com.teltavan.tv.domain.model.MetaPreview;

import androidx.compose.runtime.MutableState;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PageChangeHandler implements Function1<Integer, Unit> {
    public final DiscoverViewModel $indexMap;
    public final String $itemId;
    public final Map $menuOpen;
    public final CatalogRow $row;
    public final MutableState $searchPending;
    public final MutableState $searchDone;
    public final MutableState $errorState;
    public final MutableState $selectedItemId;
    public final MutableState $selectedRowKey;

    public PageChangeHandler(MutableState mutableState, MutableState mutableState2, DiscoverViewModel discoverViewModel, Map map, String str, CatalogRow catalogRow, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$searchPending = mutableState;
        this.$searchDone = mutableState2;
        this.$indexMap = discoverViewModel;
        this.$menuOpen = map;
        this.$itemId = str;
        this.$row = catalogRow;
        this.$errorState = mutableState3;
        this.$selectedItemId = mutableState4;
        this.$selectedRowKey = mutableState5;
    }

    @Override
    public final Unit invoke(Integer num) {
        int iIntValue = num.intValue();
        MutableState mutableState3 = this.$errorState;
        // Writes only when the flag is set, so a state that is already false is left alone.
        if ((Boolean) mutableState3.getValue()) {
            mutableState3.setValue(Boolean.FALSE);
        }
        MutableState mutableState = this.$searchPending;
        boolean pending = (Boolean) mutableState.getValue();
        DiscoverViewModel discoverViewModel = this.$indexMap;
        // A pending search ends here: pending goes false, done goes true, and the view model's
        // ready field is set to false.
        if (pending) {
            mutableState.setValue(Boolean.FALSE);
            this.$searchDone.setValue(Boolean.TRUE);
            discoverViewModel.ready = false;
        }
        this.$selectedItemId.setValue(null);
        Map map = this.$menuOpen;
        String itemId = this.$itemId;
        // The index is stored even when it lies past the end of the row, so the map can hold an
        // index with no item.
        map.put(itemId, Integer.valueOf(iIntValue));
        // getOrNull returns null for a negative or too large index, which skips the detail load
        // instead of throwing.
        MetaPreview metaPreview = (MetaPreview) CollectionsKt.getOrNull(this.$row.getItems(), iIntValue);
        if (metaPreview != null) {
            discoverViewModel.loadMetaDetail(metaPreview.getId(), metaPreview.getRawType());
        }
        // Set last, after the selected item was cleared and the load requested.
        this.$selectedRowKey.setValue(itemId);
        return Unit.INSTANCE;
    }
}
