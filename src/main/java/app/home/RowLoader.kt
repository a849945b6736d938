/*
 * Loads one catalog's StreamEvent by taking the first value of a flow from
 * catalogState.metaRepository. The flow is searchFlow when useCache is set, and otherwise
 * eventFlow after casting the repository to MetaRepository. branch only picks the numbers passed
 * to first.
 */
package app.home

import app.domain.event.StreamEvent
import app.library2.searchFlow
import app.state.HomeStateCollector
import app.trakt.MetaRepository
import com.teltavan.tv.data.local.RetryPolicy
import kotlinx.coroutines.flow.first

class RowLoader(
    private val useCache: Boolean,
    private val catalogState: HomeViewModel,
    private val type: String,
    private val catalogId: String,
    private val branch: Int
) {
    suspend fun load(): StreamEvent {
        return if (useCache) {
            catalogState.metaRepository.searchFlow(type, catalogId)
                .first(HomeStateCollector(2, if (branch == 0) 2 else 3, null))
        } else {
            (catalogState.metaRepository as MetaRepository).eventFlow(type, catalogId)
                .first(RetryPolicy(if (branch == 0) 17 else 19))
        }
    }
}
