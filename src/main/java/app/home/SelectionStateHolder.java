/*
 * When disposed, gathers the home screen's navigation position from shared states and passes it to
 * one seven-argument callback. The position covers the outer list's first visible index and
 * offset, the selected row's key, and a per-row map of focused item keys. It also includes a
 * per-row map of scroll indices, the selected row's catalog index and a stored focused index.
 * Every field holds a reference to a caller's state or map, so values are read at dispose time,
 * not when the holder is built. If no row is selected, the callback is never invoked.
 */
package app.home;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import keyscroll.Catalog;
import keyscroll.PlaylistState;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function7;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.lazy.LazyListState;
import snapshot.ActionState;
import app.state.Disposable;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
public final class SelectionStateHolder implements Disposable {
    public final ActionState $visibleIndices;
    public final Function7 onDismiss;
    public final MutableState onKeyEvent;
    public final MutableState onSearch;
    public final MutableState onSelect;
    public final MutableState onSortChange;
    public final MutableIntState onTextChange;
    public final ActionState states;

    /**
     * Parameters land in differently named fields: mutableIntState goes to onTextChange, onRemove
     * to onDismiss and mutableState to onSelect. mutableState2 goes to onSearch, mutableState3 to
     * onSortChange, onSave to states, actionState to $visibleIndices and mutableState4 to
     * onKeyEvent. Keep this mapping when editing callers.
     */
    public SelectionStateHolder(MutableIntState mutableIntState, Function7 onRemove, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ActionState onSave, ActionState actionState, MutableState mutableState4) {
        this.onTextChange = mutableIntState;
        this.onDismiss = onRemove;
        this.onSelect = mutableState;
        this.onSearch = mutableState2;
        this.onSortChange = mutableState3;
        this.states = onSave;
        this.$visibleIndices = actionState;
        this.onKeyEvent = mutableState4;
    }

    // Reports the selected row together with each row's selected item and scroll index.
    @Override
    public final void dispose() {
        HeroCarouselRow heroCarouselRow = (HeroCarouselRow) this.onSelect.getValue();
        String str = heroCarouselRow != null ? heroCarouselRow.item : null;
        // A missing selected row or a row with a null key ends dispose here without calling
        // onDismiss.
        if (str == null) {
            return;
        }
        Integer num = (Integer) ((Catalog) this.onSearch.getValue()).indices.get(str);
        // -1 marks a selected key that the current catalog's indices map does not contain.
        int catalogIndex = num != null ? num.intValue() : -1;
        int focusedIndex = this.onTextChange.getIntValue();
        State state = this.onSortChange;
        PlaylistState playlistState = (PlaylistState) state.getValue();
        // Capacity comes from mapCapacity of CollectionsKt.l(playlistState) but is never below 16;
        // LinkedHashMap keeps rows in playlist order.
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.l(playlistState)), 16));
        ActionState actionState = this.states;
        for (HeroCarouselRow heroCarouselRow2 : (List<HeroCarouselRow>) playlistState.rows) {
            Integer num2 = (Integer) actionState.get(heroCarouselRow2.item);
            // A row with no saved index uses 0; an index past the end makes getOrNull return null
            // and maps the row to "", so a row with 3 entries and saved index 5 gives "".
            int itemIndex = num2 != null ? num2.intValue() : 0;
            ModernCarouselItem modernCarouselItem = (ModernCarouselItem) CollectionsKt.getOrNull(heroCarouselRow2.items.entries, itemIndex);
            String item;
            if (modernCarouselItem == null || (item = modernCarouselItem.item) == null) {
                item = "";
            }
            Pair pair = TuplesKt.to(heroCarouselRow2.item, item);
            // If two rows share a key, the later row's entry replaces the earlier one.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        // The playlist state is read again here, so this second map follows whatever rows the
        // state holds at this moment.
        PlaylistState playlistState2 = (PlaylistState) state.getValue();
        Map linkedHashMap2 = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.l(playlistState2)), 16));
        for (HeroCarouselRow heroCarouselRow3 : (List<HeroCarouselRow>) playlistState2.rows) {
            String str3 = heroCarouselRow3.item;
            LazyListState playbackController = (LazyListState) this.$visibleIndices.get(str3);
            int scrollIndex;
            // The row's live list position wins; without one, the saved item index from states is
            // used, and 0 if that is missing too.
            if (playbackController != null) {
                scrollIndex = playbackController.scrollPosition.index.getIntValue();
            } else {
                Integer num3 = (Integer) actionState.get(str3);
                scrollIndex = num3 != null ? num3.intValue() : 0;
            }
            Pair pair2 = TuplesKt.to(str3, scrollIndex);
            linkedHashMap2.put(pair2.getFirst(), pair2.getSecond());
        }
        State listState = this.onKeyEvent;
        // Index and offset both come from the outer list state, giving the position to restore the
        // vertical scroll.
        Integer firstVisibleIndex = ((LazyListState) listState.getValue()).scrollPosition.index.getIntValue();
        Integer scrollOffset = ((LazyListState) listState.getValue()).scrollPosition.offset.getIntValue();
        // Argument order is fixed: first visible index, offset, selected key, item-key map,
        // scroll-index map, catalog index, focused index.
        this.onDismiss.invoke(firstVisibleIndex, scrollOffset, str, linkedHashMap, linkedHashMap2, Integer.valueOf(catalogIndex), Integer.valueOf(focusedIndex));
    }
}
