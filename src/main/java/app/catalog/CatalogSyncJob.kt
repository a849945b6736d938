/*
 * Defers focus and row loading until the UI has settled: each helper suspends on frame-clock ticks
 * or a fixed delay, then acts on current state. Focus failures are swallowed, and placeholder rows
 * near the visible range are passed by key to a row-loading callback.
 */
package app.catalog

import app.focus.FocusRequester
import app.home.CatalogBase
import app.home.CatalogState2
import app.home.HomeUiState
import app.state.MutableState
import app.state.frameClock
import com.teltavan.tv.domain.model.legacyKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

// ============================================================================
// HELPER: Sync/focus operations
// ============================================================================

private suspend fun syncInitialFocus(
    focusKey: String?,
    rowFocusKeys: Map<String, FocusRequester>,
    collectionViewActive: Boolean,
    scope: CoroutineScope,
) {
    if (collectionViewActive || focusKey == null) return
    // Three frames pass before focus is requested. A key absent from the map does nothing.
    repeat(3) { coroutineContext.frameClock.awaitFrame { } }
    // Focus failures are ignored
    try {
        rowFocusKeys[focusKey]?.requestFocus()
    } catch (e: Exception) {
    }
}

private suspend fun loadVisiblePlaceholderRows(
    state: HomeUiState,
    catalogs: MutableState<List<CatalogBase>>,
    loadRow: MutableState<(String) -> Unit>,
    scope: CoroutineScope,
    visibleRange: Pair<Int, Int>,
) {
    val firstVisible = visibleRange.first
    val lastVisible = visibleRange.second

    if (lastVisible < 0) return
    // Debounces by 240 ms. The catalog list is read only after the wait, so the latest value is
    // used.
    delay(240L)

    val catalogList = catalogs.value

    // Rows shown above the catalogs shift the catalog indices
    val prefixCount = (if (state.showFirstExtraRow && state.firstExtraRowItems.isNotEmpty()) 1 else 0) +
        (if (state.showSecondExtraRow && state.secondExtraRowItems.isNotEmpty()) 1 else 0)

    val firstCatalog = maxOf(firstVisible, 0)
    // Scans one row past the last visible index so the next row is loaded ahead. Example: with
    // visible range 0..3 and both extra rows shown, prefixCount is 2 and the catalog indices are
    // -2..2. getOrNull skips the negative ones.
    val lastCatalog = lastVisible + 1

    for (targetCatalog in firstCatalog..lastCatalog) {
        val catalogState = catalogList.getOrNull(targetCatalog - prefixCount)
        if (catalogState != null && catalogState is CatalogState2) {
            val row = catalogState.row
            if (row.isLoading) {
                // Only rows that are still loading and whose first item has the placeholder id
                // prefix are requested. Rows that already hold real items are left alone.
                val isPlaceholder = row.items.firstOrNull()?.id?.startsWith("__placeholder_") == true
                if (isPlaceholder) {
                    val rowKey = row.legacyKey()
                    loadRow.value.invoke(rowKey)
                }
            }
        }
    }
}

private suspend fun requestFocusAfterFrames(
    preferFirst: MutableState<Boolean>,
    firstRequester: FocusRequester,
    secondRequester: FocusRequester,
    scope: CoroutineScope,
) {
    repeat(2) { coroutineContext.frameClock.awaitFrame { } }
    runCatching {
        // preferFirst is read after the two-frame wait, so a change made during the wait decides
        // which requester gets focus.
        if (preferFirst.value) {
            firstRequester.requestFocus()
        } else {
            secondRequester.requestFocus()
        }
    }
}
