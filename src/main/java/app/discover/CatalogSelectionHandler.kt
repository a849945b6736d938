/*
 * Handles the pick of a catalog item. It records the chosen id as the current filter, stores each
 * list's scroll position in the view model and marks it ready, resolves a backdrop URL into
 * HomeSupportUtils, and then passes the item id, type and addon base URL to onSelected.
 */
package app.discover

import com.teltavan.tv.domain.model.CatalogRow
import app.profileselect.ScrollableListState
import app.state.MutableState
import app.home.HomeSupportUtils
import app.trakt.MetaRepository

class CatalogSelectionHandler(
    val selectedId: String,
    val viewModel: DiscoverViewModel,
    val idToNameMap: Map<String, Int>,
    val idToMetaMap: Map<String, Any?>,
    val catalogRow: CatalogRow,
    val onSelected: (String, String, String) -> Unit,
    val selectedState: MutableState<Any?>,
) : Function3<String, String, String, Unit> {
    override fun invoke(p1: String, p2: String, p3: String) {
        val itemId = p1
        val type = p2
        val addonBaseUrl = p3

        selectedState.value = selectedId
        viewModel.currentFilter = selectedId
        // An id that is missing from idToNameMap falls back to index 0.
        viewModel.selectedIndex = idToNameMap[viewModel.currentFilter] ?: 0
        // Each value must be a ScrollableListState and becomes an (index, offset) pair; for
        // example, index 4 with offset 120 becomes 4 to 120.
        val mappedMeta = idToMetaMap.mapValues { entry ->
            val listState = entry.value as ScrollableListState
            listState.scrollPosition.index.intValue to listState.scrollPosition.scrollOffset.intValue
        }
        viewModel.rowMap = mappedMeta
        viewModel.ready = true

        val previewBackdrop = catalogRow.items.firstOrNull { it.id == itemId }
        val remoteBackdrop = (viewModel.metaRepository as MetaRepository).getMeta(type, itemId)?.backdropUrl
        // The repository backdrop wins; the matching row item's backdrop is used only when the
        // repository returns none.
        val resolvedBackdrop = remoteBackdrop ?: previewBackdrop?.backdropUrl
        // sessionTokenA is overwritten even with null or blank, while sessionTokenB keeps the last
        // non-blank value.
        HomeSupportUtils.sessionTokenA = resolvedBackdrop
        if (!resolvedBackdrop.isNullOrBlank()) {
            HomeSupportUtils.sessionTokenB = resolvedBackdrop
        }
        onSelected(itemId, type, addonBaseUrl)
    }
}
