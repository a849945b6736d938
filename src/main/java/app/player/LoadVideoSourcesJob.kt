/*
 * Loads stream sources for one video into the source-picker state that the view model holds. run
 * first marks loading and, on a forced refresh or fallback request, empties every source list. It
 * then applies cached streams for the enabled addons and collects the repository's stream flow
 * into a StreamResultCollector. Once the flow completes, any chip still loading is turned into an
 * error and the auto-play runner is launched on the view model's scope.
 */
package app.player

import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.enabledAddons
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui8.ItemStatus
import repository.AddonStore

class LoadVideoSourcesJob(private val videoSourcesViewModel: VideoSourcesViewModel, private val tmdbId: String, private val imdbId: String, private val video: Video, private val forceRefresh: Boolean, private val includeFallback: Boolean) {
    suspend fun run() {
        // This is set before the state update and before any suspension, so it already names this
        // load while the stream flow is still being collected.
        videoSourcesViewModel.currentTmdbId = tmdbId
        val previousSelection = videoSourcesViewModel._state.value.videoScrapperSelected
        // 设置状态：清理旧Chip、重置视频信息
        videoSourcesViewModel._state.update {
            // If either forceRefresh or includeFallback is true, all four source lists and the
            // selection are cleared; otherwise they are kept. The loading flags and the video's
            // id, season, episode and title are replaced in both cases.
            it.copy(
                isSourcesLoading = true,
                isSourcesVisible = true,
                sourcesError = null,
                videoScrappers = if (forceRefresh || includeFallback) emptyList() else it.videoScrappers,
                videoScrapperSelected = if (forceRefresh || includeFallback) null else it.videoScrapperSelected,
                webScrappers = if (forceRefresh || includeFallback) emptyList() else it.webScrappers,
                localServers = if (forceRefresh || includeFallback) emptyList() else it.localServers,
                allVideoScrappers = if (forceRefresh || includeFallback) emptyList() else it.allVideoScrappers,
                currentVideoId = video.id,
                seasonNumber = video.season,
                episodeNumber = video.episode,
                displayTitle = video.title,
            )
        }

        // Only the first emission of the addon flow is taken, so addons enabled later do not join
        // this load. The cast throws if the repository is not an AddonStore.
        val enabledScrapers = (videoSourcesViewModel.scrapperRepository as AddonStore).addons
            .first().enabledAddons()
        // The collector gets the names in addon order, and a set copy is kept for membership
        // checks.
        val requestedSourceNames = enabledScrapers.map { it.displayName }
        val enabledScrapperNames = requestedSourceNames.toSet()
        // A mutable flag that starts false and is shared with the collector across all emissions.
        val collectFirstPlayableSourceTracker = Ref.BooleanRef()

        NextEpisodeController.applyCachedStreams(
            videoSourcesViewModel, imdbId, video.id, enabledScrapers,
        )

        // 收集数据流，更新 Chip 状态
        videoSourcesViewModel.streamRepository.fetchStreams(
            imdbId,
            video.id,
            video.season,
            video.episode,
            forceRefresh,
        ).collect(
            StreamResultCollector(
                requestedSourceNames,
                videoSourcesViewModel,
                collectFirstPlayableSourceTracker,
                video,
                enabledScrapperNames,
            )
        )

        // 将仍在加载中的 Chip 标记为失败
        var markedFailed = false
        // This runs only after the flow has completed, so a chip still LOADING never received a
        // result and becomes ERROR.
        videoSourcesViewModel._state.update { current ->
            if (current.allVideoScrappers.any { it.status == ItemStatus.LOADING }) {
                // The flag is set inside the update lambda, which can rerun on contention, so the
                // last run decides its value.
                markedFailed = true
                current.copy(
                    allVideoScrappers = current.allVideoScrappers.map { chip ->
                        if (chip.status == ItemStatus.LOADING) chip.copy(status = ItemStatus.ERROR) else chip
                    },
                )
            } else {
                current
            }
        }
        if (markedFailed) {
            // The runner is launched on the view model's scope rather than awaited, so run returns
            // without waiting for auto-play.
            videoSourcesViewModel.scope.launch { videoSourcesViewModel.autoPlayJobRunner() }
        }
    }
}
