/*
 * Receives addon fetch results and copies them into the view model's player state. On success it
 * orders streams by the configured addon order, stores both the full list and the list filtered by
 * addon, may start playback, and restarts stats polling. An error records its message, and a
 * loading result only raises the loading flag. The shared autoPlayed ref is set before playback is
 * launched, so later emissions do not start it again.
 */
package app.player

import app.player.addons.AddonStreamMerger
import app.player.fetch.ErrorResult
import app.player.fetch.FetchResult
import app.player.fetch.LoadingResult
import app.player.fetch.SuccessResult
import com.teltavan.tv.domain.model.Video
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bridges addon-fetch results back into the ViewModel state and schedules
 * auto-play once a playable stream is available.
 */
class StreamCollector(
    val addons: List<String>,
    val viewModel: PlayerViewModel,
    val autoPlayed: Ref.BooleanRef,
    val video: Video,
    val excluded: Set<String>,
) : FlowCollector<FetchResult> {
    override suspend fun emit(result: FetchResult) {
        when (result) {
            is SuccessResult -> {
                val merged = AddonStreamMerger.sortStreamsByAddonOrder(result.addonStreams, addons)
                val flatStreams = merged.flatMap { it.streams }
                val streamAddonNames = merged.map { it.addonName }
                viewModel.run {
                    val selectedAddonName = playerStateFlow.value.selectedAddonName
                    // With a selected addon "A" and streams from A and B, only A's streams are
                    // kept. A null selection keeps all streams, and a selected addon with no
                    // streams yields an empty list rather than the full one.
                    val filtered = selectedAddonName?.let { sel ->
                        flatStreams.filter { it.addonName == sel }
                    } ?: flatStreams
                    playerStateFlow.update {
                        it.copy(
                            isLoadingStreams = false,
                            error = null,
                            streams = flatStreams,
                            collapsedStreams = filtered,
                            streamAddonNames = streamAddonNames,
                            addonNames = StreamResolver.mergeSelections(it.addonNames, merged.map { m -> m.addonName }),
                        )
                    }
                }
                // Season and episode are read here, before the launched coroutine uses them.
                val season = video.season
                val episode = video.episode
                // Auto-play once, as soon as a playable stream is available.
                if (!autoPlayed.element && flatStreams.isNotEmpty()) {
                    if (flatStreams.any { StreamResolver.isAutoPlayCandidate(it) }) {
                        // The flag is set before launching, so the next emission sees it even if
                        // the coroutine has not run yet.
                        autoPlayed.element = true
                        viewModel.scope.launch(block = { viewModel.run {
                            // This first call cannot throw, because the any check above guarantees
                            // a candidate exists.
                            val first = flatStreams.first { StreamResolver.isAutoPlayCandidate(it) }
                            val videoUrl = first.url
                            // A stream without a URL falls back to an ExoEngine built from
                            // appContext. The engine is stored and bound before the stream starts.
                            val engineForStream = if (videoUrl != null) StreamResolver.selectEngine(videoUrl) else ExoEngine(appContext)
                            playbackEngine = engineForStream
                            bindEngine(engineForStream, false)
                            StreamResolver.instance.startStreamFromResult(season = season, episode = episode, stream = first, excluded = excluded)
                        } })
                    }
                }
                // Cancelling the old job first keeps a single polling loop running, on
                // Dispatchers.Default, after each successful result.
                viewModel.statsJob?.cancel()
                viewModel.statsJob = viewModel.scope.launch(Dispatchers.Default) {
                    viewModel.pollStats()
                }
            }
            is ErrorResult -> {
                viewModel.run {
                    // Only the loading flag and the error change here, so streams from an earlier
                    // success stay in state.
                    playerStateFlow.update {
                        it.copy(
                            isLoadingStreams = false,
                            error = result.message,
                        )
                    }
                }
            }
            LoadingResult -> {
                viewModel.run {
                    // The existing streams and any earlier error are left as they are.
                    playerStateFlow.update {
                        it.copy(
                            isLoadingStreams = true,
                        )
                    }
                }
            }
        }
    }
}
