/*
 * Collects the stream events of one catalog load for a discover request and stores the loaded row
 * in the view model's catalog rows. Each result or error lowers the view model's pageCount by one,
 * floored at zero, and then calls loadMore. Events from a request that is no longer current change
 * nothing. An error reaches the UI state only when no row has loaded yet.
 */
package app.discover

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.catalogRowStableKey
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CatalogLoadCollector(
    private val viewModel: DiscoverViewModel,
    private val requestId: Long,
    private val requestKey: String,
    private val addon: Addon,
    private val descriptor: CatalogDescriptor,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        when (value) {
            Loading -> Unit
            is StreamsLoaded<*> -> {
                // Results of a superseded request are dropped.
                if (!viewModel.isCurrentQuery(requestId, requestKey)) return
                // The key combines addon id, base URL, descriptor API type and descriptor id, so a
                // later result for the same catalog overwrites the earlier row.
                viewModel.catalogRows[catalogRowStableKey(addon.id, addon.baseUrl, descriptor.apiType, descriptor.id)] = value.data as CatalogRow
                // From 1 the count drops to 0, and at 0 it stays 0, so an extra event cannot drive
                // it negative.
                viewModel.pageCount = (viewModel.pageCount - 1).coerceAtLeast(0)
                viewModel.loadMore()
            }
            is ErrorInfo -> {
                if (!viewModel.isCurrentQuery(requestId, requestKey)) return
                viewModel.pageCount = (viewModel.pageCount - 1).coerceAtLeast(0)
                // Once any row is stored, later errors stay silent; the generic failure string is
                // used only when the error carries no message.
                if (viewModel.catalogRows.isEmpty()) {
                    viewModel.mutableUiState.update {
                        it.copy(error = value.message ?: viewModel.context.getString(R.string.search_error_failed))
                    }
                }
                viewModel.loadMore()
            }
        }
    }
}
