/*
 * Resolves which FocusRequester should receive focus in a lazy list. It combines the list's
 * visible items, a selected index held in a MutableIntState, a list whose size bounds valid
 * indices, and a map from index to requester. The two constructors differ only in parameter order
 * and in the mode they set, which picks the first-valid or nearest-valid fallback. Both paths read
 * the layout info at call time, so the result follows the current scroll position. When nothing
 * resolves, FocusRequester.Default is returned.
 */
package app.ui8;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.MutableIntState;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Returns the focus requester of the selected entry index, or of a replacement index when the
 * selection is not valid: the first valid index in mode 0, otherwise the nearest one.
 */
public final class FocusedIndexLookup implements Function0 {

    /**
     * A value of 0 selects getFocusRequester and any other value selects fallbackLookup; the
     * constructors assign only 0 and 1.
     */
    public final int mode;
    public final LazyListState source;
    public final MutableIntState selection;
    /**
     * Only its size is read: a visible index counts as valid when it lies in 0 until size.
     */
    public final List indices;
    /**
     * Keys are looked up as boxed Integer indices; a missing key or null value falls through to
     * the default requester.
     */
    public final Map indexToItem;

    /**
     * The argument order (state, selection, list, map) selects mode 1, the nearest-index fallback.
     */
    public FocusedIndexLookup(final LazyListState source, final MutableIntState focusedIndexState, final List items, final Map focusRequesterMap) {
        this.mode = 1;
        this.source = source;
        this.selection = focusedIndexState;
        this.indices = items;
        this.indexToItem = focusRequesterMap;
    }

    /**
     * The argument order (state, list, selection, map) selects mode 0, the first-valid-index
     * fallback.
     */
    public FocusedIndexLookup(final LazyListState source, final List indices, final MutableIntState mutableIntState, final Map indexToItem) {
        this.mode = 0;
        this.source = source;
        this.indices = indices;
        this.selection = mutableIntState;
        this.indexToItem = indexToItem;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return getFocusRequester();
            default:
                return fallbackLookup();
        }
    }

    private FocusRequester fallbackLookup() {
        // Visible items come from the latest layout pass, kept in the order the layout info
        // reports them.
        final Iterable iterable7 = (Iterable) source.getLayoutInfo().getVisibleItemsInfo();
        final Iterable iterable8 = iterable7;
        final ArrayList list9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable7, 10));
        final Iterator iterator8 = iterable8.iterator();
        while (iterator8.hasNext()) {
            final LazyListItemInfo p9 = (LazyListItemInfo) iterator8.next();
            final ArrayList list10 = list9;
            final int intValue = p9.getIndex();
            list10.add(intValue);
        }
        final Iterable iterable9 = list9;
        final ArrayList list11 = new ArrayList();
        for (Object o : iterable9) {
            final int intValue2 = ((Number) o).intValue();
            final List indices2 = indices;
            // Drops visible indices outside the data list. For example, with 5 entries, visible
            // indices 3 to 6 keep only 3 and 4.
            if (intValue2 >= 0 && intValue2 < ((Collection<?>) indices2).size()) {
                list11.add(o);
            }
        }
        final int intValue3 = selection.getIntValue();
        Object o = (Integer) intValue3;
        // The selection is kept only if it is both visible and in range; otherwise a replacement
        // is searched for.
        if (!list11.contains(intValue3)) {
            o = null;
        }
        // With no valid visible index, o stays null and the default requester is returned.
        if (o == null) {
            final Iterator iterator9 = list11.iterator();
            if (iterator9.hasNext()) {
                o = iterator9.next();
                if (iterator9.hasNext()) {
                    // Keeps the candidate with the smallest distance to the selection. Only a
                    // strictly smaller distance replaces it, so ties keep the earlier one.
                    // Example: selection 5 with candidates 3, 4, 6, 7 gives 4, since 6 also has
                    // distance 1 but comes later.
                    int n11 = Math.abs(((Number) o).intValue() - intValue3);
                    do {
                        final Object next = iterator9.next();
                        final int abs = Math.abs(((Number) next).intValue() - intValue3);
                        if (n11 > abs) {
                            o = next;
                            n11 = abs;
                        }
                    } while (iterator9.hasNext());
                }
            }
            o = (Integer) o;
        }
        if (o != null) {
            final int intValue4 = (int) o;
            // A valid index with no map entry also ends in the default requester.
            final FocusRequester requester = (FocusRequester) indexToItem.get(intValue4);
            if (requester != null) {
                return requester;
            }
        }
        return FocusRequester.Companion.getDefault();
    }

    private FocusRequester getFocusRequester() {
        // Uses the same collection and range filtering as fallbackLookup; only the replacement
        // rule differs.
        final Iterable iterable7 = (Iterable) source.getLayoutInfo().getVisibleItemsInfo();
        final Iterable iterable8 = iterable7;
        final ArrayList list9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable7, 10));
        final Iterator iterator8 = iterable8.iterator();
        while (iterator8.hasNext()) {
            final LazyListItemInfo p9 = (LazyListItemInfo) iterator8.next();
            final ArrayList list10 = list9;
            final int intValue = p9.getIndex();
            list10.add(intValue);
        }
        final Iterable iterable9 = list9;
        final ArrayList list11 = new ArrayList();
        for (final Object next : iterable9) {
            final int intValue2 = ((Number) next).intValue();
            final List indices2 = indices;
            if (intValue2 >= 0 && intValue2 < ((Collection<?>) indices2).size()) {
                list11.add(next);
            }
        }
        final int intValue3 = selection.getIntValue();
        Object o = (Integer) intValue3;
        if (!list11.contains(intValue3)) {
            o = null;
        }
        if (o == null) {
            // The replacement here is the first valid visible index in reported order, not the
            // nearest. Example: selection 9 with candidates 3, 4 gives 3. An empty list leaves
            // null.
            o = (Integer) CollectionsKt.firstOrNull(list11);
        }
        if (o != null) {
            final int intValue4 = (int) o;
            final FocusRequester requester = (FocusRequester) indexToItem.get(intValue4);
            if (requester != null) {
                return requester;
            }
        }
        return FocusRequester.Companion.getDefault();
    }
}
