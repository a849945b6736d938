/*
 * Picks one flow for a library source and re-emits its values into the given collector. The source
 * mode becomes a tracking-provider key looked up in the owner's provider map, and the fixed mode
 * then picks that provider's flow or an owner-held fallback.
 */
package app.trakt

import app.home.toTrackingProvider
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Per-source flow accessors. Modes: 0 → state, 1 → failures, else changes.
 */
class SourceFlowCollector(
    private val mode: Int,
    private val owner: TraktLibrarySync,
) {
    suspend fun collect(collector: FlowCollector<Any?>, meta: LibrarySourceMode) {
        val key = meta.toTrackingProvider()
        // A null key skips the lookup, so every mode uses its fallback.
        val provider = if (key != null) owner.trackingProviders[key] else null
        val selected = when (mode) {
            0 -> provider?.entries ?: owner.loadingState
            // With no provider, each preferences item is copied into a LibraryEntry, keeping
            // addedAt.
            1 -> provider?.failures
                ?: owner.libraryPreferences.preferencesFlow.map { items ->
                    items.map { item ->
                        LibraryEntry(
                            item.id, item.type, item.name, item.poster, item.posterShape, item.background, item.logo,
                            item.description, item.releaseInfo, item.imdbRating, item.genres, item.addonBaseUrl,
                            addedAt = item.addedAt
                        )
                    }
                }
            else -> provider?.changes
                ?: flowOf(emptyList<String>())
        }
        collector.emitAll(selected)
    }
}
