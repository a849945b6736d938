/*
 * Processes the event stream for one catalog row, stored as a tab in the view model's UI state.
 * `Loaded` events replace or merge that tab's catalog row, while `ErrorInfo` events keep the row
 * and record the message. `Loading` events change nothing. After each state update, rows and then
 * layout are refreshed.
 */
package app.catalog

import com.teltavan.tv.domain.model.CatalogRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.domain.event.ErrorInfo
import result.Loaded
import app.domain.event.Loading
import app.domain.event.StreamEvent

// Receives paged results for one catalog row: on success stores the row (appending only
// items not already shown when deduplicating), on error stores the message.
class RowUpdateCollector(
    private val viewModel: HomeViewModel,
    private val rowIndex: Int,
    private val dedupe: Boolean,
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        when (value) {
            is Loaded -> {
                // `update` may run this lambda more than once, so it only computes a new state;
                // the refresh calls sit after it and run once.
                viewModel._uiState.update { s ->
                    val updated = s.tabs.toMutableList()
                    val existing = updated.getOrNull(rowIndex)?.catalogRow
                    var merged = prepareRow(value.data as CatalogRow, s.selectedTabIndex, true)
                    // With no existing row, the prepared page simply replaces the row even when
                    // deduping.
                    if (dedupe && existing != null) {
                        // Items are identified by "apiType:id". E.g. shown movie:1 and movie:2
                        // plus a page of movie:2 and movie:3 gives movie:1, movie:2, movie:3.
                        val knownKeys = existing.items.mapTo(HashSet()) { "${it.apiType}:${it.id}" }
                        val newItems = merged.items.filterNot { "${it.apiType}:${it.id}" in knownKeys }
                        merged = merged.copy(
                            items = existing.items + newItems,
                            isLoading = false,
                            hasMore = merged.hasMore && newItems.isNotEmpty(),
                        )
                    }
                    // With an index past the end, the merged row is dropped and the state is
                    // unchanged, but the refreshes below still run.
                    if (rowIndex < updated.size) {
                        val tab = updated[rowIndex]
                        updated[rowIndex] = tab.copy(catalogRow = merged, error = null, isLoading = false)
                    }
                    s.copy(tabs = updated)
                }
                viewModel.refreshRows()
                viewModel.refreshLayout()
            }
            is ErrorInfo -> {
                viewModel._uiState.update { s ->
                    val updated = s.tabs.toMutableList()
                    // Existing items stay visible next to the error; only their loading flag is
                    // cleared. An out-of-range index changes nothing.
                    updated.getOrNull(rowIndex)?.let { tab ->
                        updated[rowIndex] = tab.copy(
                            catalogRow = tab.catalogRow?.copy(isLoading = false),
                            error = value.message,
                            isLoading = false,
                        )
                    }
                    s.copy(tabs = updated)
                }
                viewModel.refreshRows()
                viewModel.refreshLayout()
            }
            is Loading -> {}
        }
    }
}
