package app.trakt

import app.home.ContentKeys
import com.teltavan.tv.data.local.CombinedFlow
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Per-source flow accessors. Modes: 0 → state, 1 → failures, else changes.
 */
class SourceFlowCollector(
    private val mode: Int,
    private val owner: TraktLibrarySync,
) {
    suspend fun collect(collector: FlowCollector<Any?>, meta: LibrarySourceMode) {
        val key = ContentKeys.providerFor(meta)
        // A null key or an unregistered provider falls back to the owner-level flows below, so
        // collection never fails for lack of a provider.
        val provider = if (key != null) owner.trackingProviders[key] else null
        val selected = when (mode) {
            0 -> provider?.observeState() ?: owner.loadingState
            1 -> provider?.observeFailures()
                ?: CombinedFlow(owner.libraryPreferences.preferencesFlow, 7)
            else -> provider?.observeChanges()
                ?: flowOf(emptyList<String>())
        }
        // Emission continues for as long as the selected flow does.
        collector.emitAll(selected)
    }
}
