/*
 * Turns each incoming value into a whole flow and forwards every emission of that flow to the
 * collector. Type 0 observes progress from the view model's repository for the captured meta id
 * and the incoming string. Type 1 switches on an incoming boolean. Other types use an incoming
 * nullable source, or fall back to the captured store.
 */
package app.ui.detail2

import app.background.HistorySaver
import app.library2.WatchProgressOps
import app.state.AuthUiState
import app.trakt.MergeProgressEntriesLambda
import com.teltavan.tv.data.local.ContentCombineFlow
import com.teltavan.tv.data.local.WatchProgressStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import tracking.WatchProgressSource

// Re-emits a flow chosen from the collected value; type selects which captured sources are used.
class WatchStateFlow(
    val type: Int,
    val source: Any,
    val key: Any
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // emitAll collects the chosen flow fully, so each call lasts as long as that flow keeps
        // running.
        when (type) {
            0 -> {
                val vm = source as DetailViewModel
                val metaId = key as String
                collector.emitAll(WatchProgressOps.observeProgress(vm.repository, metaId, value as String))
            }
            1 -> {
                val repo = source as WatchProgressSource
                val state = key as AuthUiState
                // A false value emits a single empty list. A true value combines all progress
                // entries, the store entries and the preferences through
                // MergeProgressEntriesLambda, then runs HistorySaver on each merged result.
                collector.emitAll(if (!(value as Boolean)) {
                    flowOf(emptyList<Any>())
                } else {
                    combine(repo.observeAll(), state.store.entries, state.preferences, MergeProgressEntriesLambda(repo, state))
                        .onEach(HistorySaver(29, state))
                })
            }
            else -> {
                val metaId = key as String
                val repo = value as WatchProgressSource?
                val flow = if (repo != null) {
                    ContentCombineFlow(repo.observeAll(), metaId, 6)
                } else {
                    WatchProgressStore.observe((source as AuthUiState).store, metaId)
                }
                collector.emitAll(flow)
            }
        }
    }
}
