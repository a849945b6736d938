/*
 * Composes one grid item of the catalog, chosen by index from rows: a catalog row, a collection
 * row, or nothing for an empty entry. For catalog rows it keeps saved positions anchored to items
 * by comparing the row's current item keys with the keys stored last time in keysByRow. Per-row
 * list states and focus requesters are cached by row key in cachedStates and cachedImages so they
 * are reused across recompositions. Handlers are remembered in composer slots and rebuilt only
 * when their inputs change; the focus handlers receive savedIndexes and onSelect.
 */
package app.home

import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.stableItemKeys
import com.teltavan.tv.domain.model.stableKey
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.g
import e1.h
import e1.o0
import e1.p
import util.AppLogger

class CatalogRowItem(
    val rows: List<*>,
    val savedIndexes: androidx.compose.runtime.snapshots.SnapshotStateMap<String, Int>,
    val keysByRow: MutableMap<String, List<*>>,
    val selection: IndexedLabel,
    val layout: HomeScreenFocusState,
    val enabled: Boolean,
    val selectable: Boolean,
    val rowState: HomeUiState,
    val cachedStates: MutableMap<String, Any>,
    val cachedImages: MutableMap<String, Any>,
    val focusedState: e1.l1_2<*>,
    val hoveredState: e1.l1_2<*>,
    val itemContent: Function3<*, *, *, *>,
    val headerContent: Function3<*, *, *, *>,
    val lazyState: PosterCardStyle,
    val onItemClick: Function1<*, *>,
    val onItemFocus: Function1<*, *>,
    val onItemLongClick: Function1<*, *>,
    val onItemAction: Function2<*, *, *>,
    val onSelect: Function1<*, *>,
    val onRetry: Function2<*, *, *>,
    val upcomingState: PosterCardStyle,
    val ratingState: e1.l1_2<Boolean>,
    val posterState: e1.l1_2<*>,
    val backdropState: e1.l1_2<*>
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as e0.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as e1.p_2
        val changed = (changedArg as Number).toInt()
        var dirty: Int
        // Bits under mask 6 track the item scope: 4 when the composer reports it changed, 2 when
        // not; if the caller already set those bits, they are kept.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bits under mask 0x30 do the same for index, with 32 for changed and 16 for unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
        }
        // Mask 0x93 keeps bits 0, 1, 4 and 7; the result equals 146 only when scope and index both
        // read as unchanged, bit 7 is set and bit 0 is clear, and only then is shouldCompose
        // false.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(dirty and 1, shouldCompose)) {
            // A rows element of any other type fails this cast.
            val entry = rows[index] as AudioMode
            composerImpl.d0(-695330836)
            val empty = e1.o_2.a
            if (entry is CatalogRowEntry) {
                composerImpl.d0(-695349375)
                val row = entry.row
                val rowKey = row.stableKey()
                val itemKeys = row.stableItemKeys()
                val savedIndex = savedIndexes.get(rowKey)
                // Keep the saved position on the same item when the row's items have moved.
                if (savedIndex != null) {
                    val previousKeys = keysByRow.get(rowKey)
                    if (previousKeys != null) {
                        val previousKey = previousKeys.getOrNull(savedIndex) as String?
                        if (previousKey != null) {
                            val newIndex = itemKeys.indexOf(previousKey)
                            val movedIndex: Int? = if (newIndex < 0 || newIndex == savedIndex) null else newIndex
                            if (movedIndex != null) {
                                savedIndexes.put(rowKey, movedIndex)
                            }
                        }
                    }
                }
                // Stored after the remap so the next composition compares against this
                // composition's keys.
                keysByRow.put(rowKey, itemKeys)
                // Focus is restored only while ratingState is true and this row matches the
                // selection's focused key or the layout's focused row index.
                val restoreFocus = ratingState.value &&
                    (selection.focusedRowKey == rowKey || index == layout.focusedRowIndex)
                // Otherwise only row 0 gets initial focus at item 0, when enabled, not selectable,
                // and upcoming is hidden or has no featured items; every other row gets -1.
                val initialFocus = enabled && !selectable &&
                    (!rowState.showUpcoming || rowState.featuredItems.isEmpty()) && index == 0
                val focusIndex = if (restoreFocus) {
                    layout.focusedItemIndex
                } else if (initialFocus) {
                    0
                } else {
                    -1
                }
                var listState = cachedStates.get(rowKey)
                // Created once per row key, starting at the layout's saved scroll position for
                // that key or 0, then reused.
                if (listState == null) {
                    listState = e0.d0_2((layout.scrollPositions.get(rowKey) as Int?) ?: 0, 0)
                    cachedStates.put(rowKey, listState)
                }
                val rowListState = listState as e0.d0_2
                val focusRequester = (cachedImages.get(rowKey) ?: AppLogger.getOrCreate(rowKey, cachedImages)) as z1.x_2
                val focusedValues = focusedState.value as Map<*, *>
                val hoveredValues = hoveredState.value as Map<*, *>
                // A saved index takes precedence over focusIndex for scrolling.
                val scrollIndex = savedIndexes.get(rowKey) ?: focusIndex
                val itemContent = this.itemContent
                val itemContentChanged = composerImpl.f(itemContent)
                var clickHandler = composerImpl.R()
                // A slot holding the e1.o_2.a value has nothing remembered yet, so the handler is
                // built and stored with o0; the header and focus handlers follow the same pattern.
                if (itemContentChanged || clickHandler == empty) {
                    clickHandler = b1.u3_2(itemContent, 6)
                    composerImpl.o0(clickHandler)
                }
                val headerContent = this.headerContent
                val headerChanged = composerImpl.f(headerContent) or composerImpl.f(row)
                var headerAction = composerImpl.R()
                if (headerChanged || headerAction == empty) {
                    headerAction = CatalogRowHeaderAction(headerContent, row, 0)
                    composerImpl.o0(headerAction)
                }
                val focusChanged = composerImpl.g(restoreFocus) or composerImpl.d(focusIndex) or
                    composerImpl.h(selection) or
                    ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.d(index)) || (dirty and 0x30) == 32) or
                    composerImpl.f(rowKey) or composerImpl.f(onSelect)
                var focusHandler = composerImpl.R()
                if (focusChanged || focusHandler == empty) {
                    focusHandler = CatalogItemFocusHandler(
                        restoreFocus, focusIndex, selection, index, rowKey, posterState, onSelect, savedIndexes,
                        ratingState
                    )
                    composerImpl.o0(focusHandler)
                }
                CardComponents.catalogRow(
                    row, clickHandler as Function3<*, *, *, *>, headerAction as Function0<*>, false, null, lazyState,
                    rowState.showTitles, rowState.settings.showRatings, rowState.showReleaseYear,
                    rowState.showGenres, rowState.showWatchedBadge, rowState.posterSize, rowState.animateFocus,
                    rowState.showBackdrop, focusedValues, hoveredValues, onItemClick, onItemFocus, onItemLongClick,
                    onItemAction, null, true, focusIndex, scrollIndex, focusHandler as Function1<*, *>,
                    focusRequester, null, rowListState, composer, 0, 48, 407896072
                )
                // Closes the group this branch opened with d0.
                composerImpl.p(false)
            } else if (entry is CollectionEntry) {
                composerImpl.d0(-690676900)
                val collection = entry.collection
                val rowKey = u0.m_2.j("collection_", collection.getId())
                // Collections restore focus under the same condition as rows but have no
                // initial-focus fallback, so otherwise they get -1.
                val focusIndex = if (ratingState.value &&
                    (selection.focusedRowKey == rowKey || index == layout.focusedRowIndex)
                ) {
                    layout.focusedItemIndex
                } else {
                    -1
                }
                var listState = cachedStates.get(rowKey)
                if (listState == null) {
                    val newState = e0.d0_2((layout.scrollPositions.get(rowKey) as Int?) ?: 0, 0)
                    cachedStates.put(rowKey, newState)
                    listState = newState
                }
                val rowListState = listState as e0.d0_2
                val focusRequester = (cachedImages.get(rowKey) ?: AppLogger.getOrCreate(rowKey, cachedImages)) as z1.x_2
                // Unlike the row handler, this one also depends on rowState and the entry itself,
                // and ignores restoreFocus and focusIndex.
                val inputsChanged = composerImpl.h(selection) or
                    ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.d(index)) || (dirty and 0x30) == 32) or
                    composerImpl.f(rowKey) or composerImpl.f(onSelect) or composerImpl.f(rowState)
                val focusChanged = composerImpl.f(entry) or inputsChanged
                var focusHandler = composerImpl.R()
                if (focusChanged || focusHandler == empty) {
                    focusHandler = CollectionItemFocusHandler(
                        selection, index, rowKey, posterState, onSelect, savedIndexes, rowState, entry,
                        ratingState, backdropState
                    )
                    composerImpl.o0(focusHandler)
                }
                CardComponents.collectionRow(
                    collection, onRetry, null, rowListState, upcomingState, focusIndex,
                    focusHandler as Function1<*, *>, null, focusRequester, composer, 0
                )
                composerImpl.p(false)
            } else {
                if (entry !is EmptyEntry) {
                    // Any entry type besides the three handled ones throws here.
                    throw g0.h1_2.n(composerImpl, -2100640009, false)
                }
                // An empty entry composes nothing but still opens and closes a group.
                composerImpl.d0(-688522586)
                composerImpl.p(false)
            }
            // Closes the group opened before the type check, on every path that doesn't throw.
            composerImpl.p(false)
        } else {
            // Reached when U returns false; nothing is composed for this item.
            composerImpl.X()
        }
        return Unit
    }
}
