/*
 * Runs one stream search: it picks a title, asks the repository for a flow of stream events and
 * feeds each event to a StreamResultCollector. The collector shares the same Ref holders, which
 * are the only channel between the two objects. After the flow ends, those Refs decide whether a
 * final pass over the last loaded list is still needed. They also decide whether a pending
 * auto-play found nothing, in which case the auto-play UI is reset.
 */
package app.playback

import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.AddonStreams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class StreamFetchJob(
    private val viewModel: StreamViewModel,
    private val force: Boolean,
    private val loadComplete: Ref.BooleanRef,
    private val streamsHolder: Ref.ObjectRef<List<AddonStreams>?>,
    private val found: Ref.BooleanRef,
    private val autoPlayed: Ref.BooleanRef,
    private val localFlag: Boolean,
    private val remoteFlag: Boolean,
    private val queryKey: String?,
    private val addonList: List<String>,
    private val settingsRef: PlayerSettings,
    private val doneRef: Ref.BooleanRef
) {
    suspend fun run() {
        val primary = viewModel.primaryTitle
        // Uses primaryTitle unless it is null or blank, then fallbackTitle, and null when both are
        // blank; e.g. primary " " with fallback "Show" gives "Show".
        val title = if (primary != null && !primary.isBlank()) primary else viewModel.fallbackTitle.takeIf { !it.isBlank() }
        val num = viewModel.episodeNumberText
        // Episode text that is not numeric becomes null rather than failing.
        val episodeNum = num?.toIntOrNull()
        val streamFlow = viewModel.streamRepository.getStreams(viewModel.type, viewModel.videoId, viewModel.season, viewModel.episode, force, title, episodeNum)
        // The arguments are positional, so this job's loadComplete becomes the collector's done
        // flag and autoPlayed becomes its loadComplete.
        val collector = StreamResultCollector(streamsHolder, loadComplete, found, viewModel, autoPlayed, localFlag, remoteFlag, queryKey, addonList, settingsRef, doneRef, force)
        streamFlow.collect(collector)
        // This Ref is the collector's done flag. If no emission set it, the job sets it here and
        // runs a final pass (last argument true) over the last list held.
        if (!loadComplete.element) {
            loadComplete.element = true
            val loadedStreams = streamsHolder.element
            if (loadedStreams != null) {
                applyLoadedStreams(addonList, viewModel, found, settingsRef, queryKey, loadedStreams, true)
            }
        }
        viewModel.finishSearch()
        // A still-pending auto-play with nothing found means auto-play gave up: loading and the
        // direct auto-play overlay are cleared, and the auto-play controller is re-enabled.
        if (viewModel.autoPlayPending && !found.element) {
            viewModel.autoPlayPending = false
            viewModel.uiState.update { it.copy(isLoading = false, isDirectAutoPlayFlow = false, showDirectAutoPlayOverlay = false, directAutoPlayStatus = null) }
            viewModel.autoPlayController.setEnabled(true)
        }
    }
}
