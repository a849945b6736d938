/*
 * Gathers item names from loaded catalog rows into a set of seen names passed in and publishes up
 * to eight sorted names as search suggestions. Events other than loaded rows are ignored, as are
 * results whose query no longer matches the trimmed current query.
 */
package app.discover

import app.cloud.progress.NaturalOrderComparator
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.CatalogRow
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SuggestionCollector(
    private val viewModel: DiscoverViewModel,
    private val query: String,
    private val seenNames: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val sortKey: String,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        val uiState = viewModel.mutableUiState
        if (value !is StreamsLoaded<*> || uiState.value.query.trim() != query) return
        var grew = false
        for (item in (value.data as CatalogRow).items) {
            // add returns false for names already in the set, so sorting and publishing happen
            // only when at least one new name arrived.
            if (seenNames.add(item.name)) grew = true
        }
        if (!grew) return
        // Names are ranked against sortKey before the top ones are kept.
        val rankSelector = NaturalOrderComparator(sortKey, 28)
        val sorted = seenNames
            .sortedWith(NaturalOrderComparator(rankSelector, 29))
            .take(8)
        uiState.update { it.copy(suggestions = sorted) }
    }
}
