package app.ui.detail2

import com.teltavan.tv.data.local.IndexedSwitchFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

/**
 * Re-emits the flow that belongs to the current key of [DetailViewModel];
 * [kind] selects which source is followed.
 */
class ContentFlowLambda(
    private val kind: Int,
    private val viewModel: DetailViewModel,
) {
    /**
     * For kinds 0 and 1 the key must be a Pair of two Strings, for any other kind a String; a key
     * of another type, or null, makes the cast throw.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, it: Any?) {
        when (kind) {
            0 -> {
                // Trakt membership of the (itemId, itemType) key
                val key = it as kotlin.Pair<String, String>
                collector.emitAll(
                    viewModel.traktLibrarySync.observeItemMembership(key.first, key.second)
                )
            }
            // Same key shape as kind 0, but follows observeMembership instead of
            // observeItemMembership.
            1 -> {
                val key = it as kotlin.Pair<String, String>
                collector.emitAll(
                    viewModel.traktLibrarySync.observeMembership(key.first, key.second)
                )
            }
            2 -> {
                // Progress of the given id; "other" media types look it up in the full progress list
                val tmdbId = it as String
                collector.emitAll(
                    if (viewModel.mediaType.equals(other = "other", ignoreCase = true)) {
                        ProgressLookupFlow(viewModel.progressRepository.observeAll(), viewModel, tmdbId)
                    } else {
                        viewModel.progressRepository.observe(tmdbId)
                    }
                )
            }
            else -> {
                // Main combine: library, progress, and selected state
                val tmdbId = it as String
                val libFlow = viewModel.libraryRepository.observe(tmdbId)
                val progFlow = viewModel.progressRepository.observe(tmdbId)
                // Equal consecutive selected states are dropped so they do not rebuild the user
                // state.
                val selFlow = IndexedSwitchFlow(viewModel.selectedState, 1).distinctUntilChanged()

                // Nothing is emitted until all three flows have emitted once; after that any
                // change rebuilds the state from the latest value of each.
                collector.emitAll(combine(libFlow, progFlow, selFlow) { lib, prog, sel ->
                    viewModel.buildUserState(lib, prog, sel)
                })
            }
        }
    }
}
