package app.trakt

import app.home.ContentKeys
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits the state of one library item, taken from the tracking provider of the given mode,
 * or from the local library when that mode has no provider.
 */
internal class LibraryItemFlowBuilder(
    private val variant: Int,
    private val repository: TraktLibrarySync,
    private val itemId: String,
    private val itemType: String
) {
    suspend operator fun invoke(collector: FlowCollector<LibraryItemStatus>, mode: LibrarySourceMode) {
        // When no provider is found for the mode, the state comes from local library preferences
        // instead.
        val provider = ContentKeys.toTrackingProvider(mode)?.let(repository.trackingProviders::providerFor)
        val flow = if (provider == null) {
            repository.libraryPreferences.itemFlow(itemId, itemType)
        } else {
            if (variant == 0) {
                provider.observeStatus(itemId, itemType).map { status -> TrackedLibraryState(status) }
            } else {
                // combine emits only after both flows have emitted once, then again whenever
                // either changes.
                combine(
                    provider.observeStatus(itemId, itemType),
                    provider.connectionState
                ) { status, connection ->
                    TrackedLibraryState(status, connection.isConnected)
                }
            }
        }
        // Suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
