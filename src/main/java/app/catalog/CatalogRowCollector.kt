/*
 * Applies catalog stream events to one tab of a CatalogViewModel's uiState, or, in its fallback
 * branch, tells another collector whether an emitted number equals index. Branch 0 replaces the
 * tab's row with the loaded row, and branch 1 merges a loaded page into the row already there; in
 * both, an error only ends loading. Each change runs in a compare-and-set retry loop that rebuilds
 * the tabs from the latest value, so a concurrent write makes the attempt repeat instead of being
 * overwritten. Loading events change nothing, and any other event type throws.
 */
package app.catalog

import app.dates.CatalogFilter
import com.teltavan.tv.domain.model.mergeCatalogPage
import app.domain.event.ErrorInfo
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate

/**
 * owner is cast per branch: to CatalogViewModel in branches 0 and 1, and to a Boolean
 * FlowCollector for every other branch value.
 */
class CatalogRowCollector(
    val owner: Any,
    val index: Int,
    val branch: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val event = value as StreamEvent
                val viewModelInstance = owner as CatalogViewModel
                val rowIndex = index
                if (event is StreamsLoaded<*>) {
                    // Retry until the state update is applied atomically.
                    while (true) {
                        // The state is read again on every pass, so a failed compareAndSet
                        // rebuilds newTabs from the value that won the race.
                        val state = viewModelInstance.uiState
                        val current = state.value
                        val newTabs = current.tabs.toMutableList()
                        // An index past the end leaves the tabs unchanged, but the copy is still
                        // written and both callbacks still run. For example, with 3 tabs and index
                        // 5 nothing visible changes.
                        if (rowIndex < newTabs.size) {
                            // With hideUnreleasedContent set, the row is filtered against today's
                            // date, which is read again on each retry.
                            val item = newTabs[rowIndex].copy(catalogRow = (event.value as com.teltavan.tv.domain.model.CatalogRow).let { row -> if (current.hideUnreleasedContent) CatalogFilter.removeUnreleased(row, LocalDate.now()) else row }, isLoading = false)
                            newTabs[rowIndex] = item
                        }
                        if (state.compareAndSet(current, current.copy(tabs = newTabs))) {
                            break
                        }
                    }
                    // The callbacks run once per event, and only after the write has succeeded.
                    viewModelInstance.onRowsUpdated()
                    viewModelInstance.onRowContentChanged()
                } else if (event is ErrorInfo) {
                    while (true) {
                        val state = viewModelInstance.uiState
                        val current = state.value
                        val newTabs = current.tabs.toMutableList()
                        if (rowIndex < newTabs.size) {
                            // On error the row is kept as it was, and the tab shows the error
                            // message as its label.
                            val item = newTabs[rowIndex].copy(isLoading = false, label = event.message)
                            newTabs[rowIndex] = item
                        }
                        if (state.compareAndSet(current, current.copy(tabs = newTabs))) {
                            break
                        }
                    }
                    viewModelInstance.onRowsUpdated()
                    viewModelInstance.onRowContentChanged()
                } else if (event !is app.domain.event.Loading) {
                    throw kotlin.NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val event = value as StreamEvent
                val viewModelInstance = owner as CatalogViewModel
                val safeIndex = index
                if (event is StreamsLoaded<*>) {
                    while (true) {
                        val state = viewModelInstance.uiState
                        val current = state.value
                        var viewModel = current
                        val indexValue = safeIndex
                        // If the tab is missing or has no row yet, viewModel stays equal to
                        // current, so the page is dropped.
                        val tabState = current.tabs.getOrNull(indexValue)
                        if (tabState != null) {
                            val existing = tabState.catalogRow
                            if (existing != null) {
                                // Only the item list is filtered here, and mergeCatalogPage still
                                // receives the whole loaded row.
                                val itemsSource = if (current.hideUnreleasedContent) {
                                    val today = LocalDate.now()
                                    val filteredOut = (event.value as com.teltavan.tv.domain.model.CatalogRow).items.filter { item -> !CatalogFilter.isUnreleased(item, today) }
                                    filteredOut
                                } else {
                                    (event.value as com.teltavan.tv.domain.model.CatalogRow).items
                                }
                                // Unlike branch 0, which clears the tab's flag, this clears
                                // loading on the merged row itself.
                                val merged = mergeCatalogPage(existing, event.value as com.teltavan.tv.domain.model.CatalogRow, itemsSource).copy(isLoading = false)
                                val tabsCopy = current.tabs.toMutableList()
                                tabsCopy[indexValue] = tabsCopy[indexValue].copy(catalogRow = merged)
                                viewModel = current.copy(tabs = tabsCopy)
                            }
                        }
                        if (state.compareAndSet(current, viewModel)) {
                            break
                        }
                    }
                    viewModelInstance.onRowsUpdated()
                    viewModelInstance.onRowContentChanged()
                } else if (event is ErrorInfo) {
                    // A failed page load only clears the row's loading flag. It sets no label, and
                    // neither callback runs afterwards.
                    while (true) {
                        val state = viewModelInstance.uiState
                        val current = state.value
                        var viewModel = current
                        val indexValue = safeIndex
                        val tabState = current.tabs.getOrNull(indexValue)
                        if (tabState != null) {
                            val existing = tabState.catalogRow
                            if (existing != null) {
                                val merged = existing.copy(isLoading = false)
                                val tabsCopy = current.tabs.toMutableList()
                                tabsCopy[indexValue] = tabsCopy[indexValue].copy(catalogRow = merged)
                                viewModel = current.copy(tabs = tabsCopy)
                            }
                        }
                        if (state.compareAndSet(current, viewModel)) {
                            break
                        }
                    }
                } else if (event !is app.domain.event.Loading) {
                    throw kotlin.NoWhenBranchMatchedException()
                }
            }
            else -> {
                (owner as kotlinx.coroutines.flow.FlowCollector<Boolean>).emit((value as Number).toInt() == index)
            }
        }
    }
}
