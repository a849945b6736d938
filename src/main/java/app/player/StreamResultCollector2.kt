/*
 * Reacts to StreamEvents for the player. Loading sets the loading flag, and ErrorInfo clears it
 * and records the message. StreamsLoaded merges the batch into playerStateFlow, carries badges
 * over and recomputes the addon lists. It then may launch one auto-play save and a background job
 * for addons missing from visibleTrackIds. The autoPlayed flag lives in a caller-supplied Ref, so
 * all collectors sharing that Ref auto-play at most once in total.
 */
package app.player

import com.teltavan.tv.domain.model.Stream
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import autonext.StreamSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** Handles stream events (loaded, error, loading). */
class StreamResultCollector2(
    private val addonFilter: List<String>,
    private val viewModel: PlayerViewModel2,
    private val autoPlayed: Ref.BooleanRef,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?,
    private val seenIds: Set<String>,
    private val replaceExisting: Boolean
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        when (value) {
            is StreamsLoaded -> {
                val orderedAddons = StreamSelector.sortStreamsByAddonOrder(value.streams, addonFilter)
                // The new batch is flattened in the addon order that sortStreamsByAddonOrder
                // derives from addonFilter.
                val preserved = orderedAddons.flatMap { it.streams }

                viewModel.playerStateFlow.update { currentState ->
                    val updated = if (replaceExisting && currentState.streams.isNotEmpty()) {
                        // A LinkedHashMap keeps a key at its first position but takes the later
                        // value. Current [A, B] merged with new [B', C] under matching keys gives
                        // [A, B', C].
                        val merged = LinkedHashMap<String, Stream>()
                        currentState.streams.forEach { merged[StreamResolver.streamKey(it)] = it }
                        preserved.forEach { merged[StreamResolver.streamKey(it)] = it }
                        merged.values.toList()
                    } else {
                        // Without replaceExisting, or when nothing is loaded yet, the new batch
                        // replaces the list.
                        preserved
                    }
                    var updated2 = updated

                    // Carry badges over from the current streams onto matching new streams that have none.
                    val badgeMap = currentState.streams
                        .filter { it.badges.isNotEmpty() }
                        .associateBy { StreamResolver.badgeKey(it) }
                    // associateBy keeps the last current stream for a repeated badgeKey. Only
                    // streams without badges of their own receive copied ones.
                    if (badgeMap.isNotEmpty()) {
                        updated2 = updated2.map { s ->
                            val key = StreamResolver.badgeKey(s)
                            val oldBadges = badgeMap[key]
                            if (oldBadges != null && s.badges.isEmpty()) s.copy(badges = oldBadges.badges) else s
                        }
                    }

                    // When merging, existing names keep their order, new names are appended and
                    // duplicates are removed.
                    val updatedAddons = if (replaceExisting && currentState.addonNames.isNotEmpty()) {
                        (currentState.addonNames + orderedAddons.map { it.addonName }).distinct()
                    } else {
                        orderedAddons.map { it.addonName }
                    }
                    // Only the addon names in this batch are passed, and the result becomes
                    // loadingAddons.
                    val completed = StreamResolver.updateLoadingAddons(
                        currentState.loadingAddons,
                        orderedAddons.map { it.addonName }
                    )
                    // A null selectedAddon shows every stream; otherwise only that addon's streams
                    // appear in filteredStreams.
                    val visibleStreams = if (currentState.selectedAddon == null) {
                        updated2
                    } else {
                        updated2.filter { it.addonName == currentState.selectedAddon }
                    }
                    currentState.copy(
                        loading = false,
                        error = null,
                        streams = updated2,
                        filteredStreams = visibleStreams,
                        addonNames = updatedAddons,
                        loadingAddons = completed
                    )
                }

                // Only the new batch is searched, not the merged list. The flag is set before
                // launching so later events cannot start a second auto-play.
                if (!autoPlayed.element && preserved.isNotEmpty()) {
                    val match = preserved.firstOrNull(StreamResolver::isAutoPlayCandidate)
                    if (match != null) {
                        autoPlayed.element = true
                        viewModel.scope.launch(
                            block = StreamSaveLambda(
                                viewModel,
                                preserved,
                                seasonNumber,
                                episodeNumber,
                                seenIds,
                                null,
                                1
                            )
                        )
                    }
                }

                // Start background work for listed addons not yet in visibleTrackIds
                val pending = viewModel.playerStateFlow.value.addonNames
                    .filter { it !in viewModel.visibleTrackIds }
                // This reads the freshly updated state, and pollJob keeps only the most recent
                // launch.
                if (pending.isNotEmpty()) {
                    viewModel.pollJob = viewModel.scope.launch(
                        Dispatchers.Default,
                        block = AsyncTaskLambda(5, pending, viewModel, null)
                    )
                }
            }
            // Loading leaves the streams in place and only sets the flag.
            Loading -> viewModel.playerStateFlow.update { it.copy(loading = true) }
            is ErrorInfo -> viewModel.playerStateFlow.update { it.copy(loading = false, error = value.message) }
        }
    }
}
