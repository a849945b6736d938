/*
 * Chooses which FocusRequester a catalog row hands focus to, from the row's list state, the
 * focused or default index and a map of requesters keyed by row item key. It returns
 * FocusRequester.Unassigned when the row is disabled, when no usable index is found, or when the
 * map has no requester for the chosen key.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CatalogRow;
import com.teltavan.tv.domain.model.MetaPreview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.lazy.LazyListState;
import app.profileselect.QueueEntry;
import app.profileselect.QueueItem;
import androidx.compose.runtime.MutableIntState;
public final class CatalogRowFocus implements Function0 {
    public final boolean enabled;
    public final LazyListState listState;
    public final MutableIntState focusedIndex;
    public final int defaultIndex;
    public final CatalogRow row;
    public final Map focusRequesters;
    public final String rowKey;

    public CatalogRowFocus(boolean enabled, LazyListState listState, MutableIntState focusedIndex, int defaultIndex, CatalogRow row, Map focusRequesters, String rowKey) {
        this.enabled = enabled;
        this.listState = listState;
        this.focusedIndex = focusedIndex;
        this.defaultIndex = defaultIndex;
        this.row = row;
        this.focusRequesters = focusRequesters;
        this.rowKey = rowKey;
    }

    @Override
    public final Object invoke() {
        FocusRequester focusRequester = null;
        if (!this.enabled) {
            return FocusRequester.Unassigned;
        }
        // Collects the index of each entry in listState.current().queue. It then keeps only the
        // indices from 0 up to, but not including, the row's item count.
        Iterable queue = (Iterable) this.listState.current().queue;
        ArrayList indices = new ArrayList(CollectionsKt.l(queue));
        for (QueueItem item : (Iterable<QueueItem>) queue) {
            indices.add(Integer.valueOf(((QueueEntry) item).index));
        }
        CatalogRow row = this.row;
        ArrayList firstOrNull = new ArrayList();
        for (Object next : indices) {
            int intValue = ((Number) next).intValue();
            if (intValue >= 0 && intValue < ((Collection) row.getItems()).size()) {
                firstOrNull.add(next);
            }
        }
        // Prefers focusedIndex when it is 0 or more, and defaultIndex otherwise. If the preferred
        // index was not kept, it falls back to the first kept index. For example, kept [3, 4],
        // focusedIndex -1 and defaultIndex 0 give 3.
        int i;
        if (this.focusedIndex.intValue() >= 0) {
            i = this.focusedIndex.intValue();
        } else {
            i = this.defaultIndex;
        }
        Number valueOf = Integer.valueOf(i);
        if (!firstOrNull.contains(i)) {
            valueOf = null;
        }
        if (valueOf == null) {
            valueOf = (Integer) CollectionsKt.firstOrNull(firstOrNull);
        }
        if (valueOf != null) {
            int intValue2 = valueOf.intValue();
            // The requester is looked up under MediaRepo.rowItemKey(index, rowKey). It must have
            // been stored under that same key, or the row falls back to Unassigned.
            if (((MetaPreview) CollectionsKt.getOrNull(row.getItems(), intValue2)) != null) {
                String key = MediaRepo.rowItemKey(intValue2, this.rowKey);
                focusRequester = (FocusRequester) this.focusRequesters.get(key);
            }
            if (focusRequester != null) {
                return focusRequester;
            }
        }
        return FocusRequester.Unassigned;
    }
}
