package app.ui3

import android.content.Context
import androidx.media3.common.Player
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBehaviorHints
import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.Video
import app.list.FolderContext
import app.discover.CatalogRowCollector
import app.discover.DiscoverViewModel
import app.discover.loadDiscoverPage
import app.home.HomeViewModel
import app.state.observeState
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudProgressSource
import app.cloud.progress.DownloadLink
import app.trakt.ProgressRepository
import app.player.MojibakeRepair
import app.player.PlayerViewModel2
import app.player.ResumableTask
import app.player.SubtitleDownloadRetry
import app.player.applySubtitleSelection
import app.player.currentWatchProgress
import app.player.isUsingMpv
import app.player.refreshSubtitleTracks
import app.player.resumeExoPlayback
import app.player.resumeMpvPlayback
import app.player.startStreamPlayback
import app.playback.StreamPlaybackInfo
import app.stream.StreamViewModel
import app.ui3.LoadSettingsTask
import app.ui3.RetryContinuation
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs one of several coroutine bodies; [kind] selects which one and how the
 * generic fields are interpreted.
 */
class PlaybackCoroutine(
    @JvmField val kind: Int,
    @JvmField var receiver: Any?,
    @JvmField var item: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
    @JvmField var extra2: Any?,
) {

    /**
     * Dispatches on kind: 0 collects catalog rows, 1 restores saved watch progress, 2 resolves and
     * plays a cloud file, 3 caches and attaches a subtitle, and 4 loads a discover page. Any other
     * value, negatives included, plays a stream. Each branch casts receiver, item, extra and
     * extra2 to its own types, so a field of the wrong type throws ClassCastException.
     */
    suspend fun run() {
        when (kind) {
            0 -> collectCatalogs()
            1 -> playSavedProgress()
            2 -> playCloudFile()
            3 -> cacheSubtitle()
            // For kind 4 only extra and flag are read; receiver, item and extra2 are ignored.
            4 -> (extra as DiscoverViewModel).loadDiscoverPage(flag)
            else -> launchStream()
        }
    }

    private suspend fun collectCatalogs() {
        val folderContext = receiver as FolderContext
        val loader = item as CatalogRow
        // The task gets the catalog row, flag and the two optional view models, and is then passed
        // to collect as the handler for each state value.
        val task = LoadSettingsTask(
            loader,
            flag,
            extra as DiscoverViewModel?,
            extra2 as app.home.HomeViewModel?
        )
        // distinctUntilChanged drops consecutive equal states, so the task runs only when the
        // observed state changes. collect suspends until the flow completes or the coroutine is
        // cancelled.
        observeState(RetryContinuation(folderContext, 0))
            .distinctUntilChanged()
            .collect(task)
    }

    /**
     * Clears watchProgress first, so a stale value never survives a lookup that finds nothing. The
     * progress is then read once, from currentWatchProgress or from the first value the repository
     * flow emits. firstOrNull gives null for an empty flow, which skips the resume.
     */
    private suspend fun playSavedProgress() {
        val viewModel = receiver as PlayerViewModel2
        val season = item as Int?
        val episode = extra as Int?
        val tmdbId = extra2 as String?

        viewModel.watchProgress = null
        val progressRepository = viewModel.watchProgressRepository
        // Example: with flag false, season 2 and episode 5, the code calls
        // observeEpisodeProgress(2, 5, tmdbId). If season or episode is null it calls
        // observeProgress(tmdbId). On either repository path a null tmdbId makes !! throw.
        val savedProgress = if (flag) {
            currentWatchProgress(viewModel)
        } else if (season != null && episode != null) {
            (progressRepository as ProgressRepository).observeEpisodeProgress(
                season,
                episode,
                tmdbId!!,
            ).firstOrNull()
        } else {
            (progressRepository as ProgressRepository).observeProgress(tmdbId!!).firstOrNull()
        }
        // Nothing resumes unless a progress record exists and reports isInProgress.
        if (savedProgress != null && savedProgress.isInProgress()) {
            viewModel.watchProgress = savedProgress
            if (isUsingMpv(viewModel)) {
                // On the MPV path, resumePositionMs in the state is cleared before
                // resumeMpvPlayback. That call runs only when resumeHelper is non-null.
                viewModel.playerStateFlow.update {
                    it.copy(
                        resumePositionMs = null,
                    )
                }
                viewModel.resumeHelper?.let { resumeMpvPlayback(viewModel, it) }
            } else {
                // ExoPlayer is resumed only if it already reports STATE_READY; in any other state
                // this call does nothing.
                viewModel.exoPlayer?.takeIf { it.playbackState == Player.STATE_READY }?.let {
                    resumeExoPlayback(viewModel, it)
                }
            }
        }
    }

    /**
     * Resolves a download link within 65 seconds, builds a Stream from it, records a cloud
     * controller, sets the title and starts playback. A timeout, a result that is not a
     * DownloadLink, or any exception shows the cloud_library_play_failed error instead.
     */
    private suspend fun playCloudFile() {
        val file = receiver as CloudFile
        val source = item as CloudProgressSource
        val viewModel = extra as PlayerViewModel2

        try {
            val link = withTimeoutOrNull(65_000L, ResumableTask(viewModel, source, file, null, 0))
            // withTimeoutOrNull returns null on timeout, and that null fails this check like any
            // other result that is not a DownloadLink.
            if (link !is DownloadLink) {
                viewModel.playerStateFlow.update {
                    it.copy(
                        error = viewModel.appContext.getString(R.string.cloud_library_play_failed),
                        errorDetails = null,
                        isErrorVisible = true,
                    )
                }
                return
            }
            // The link's filename and size are used first; the file's own name and size fill in
            // only where those are null.
            val displayTitle = link.filename ?: file.name
            val folder = source.item
            val stream = Stream(
                name = folder.label,
                behaviorHints = StreamBehaviorHints(
                    videoSize = link.size ?: file.size,
                    filename = displayTitle,
                ),
                seeder = folder.details,
                url = link.url,
                sourceAddonId = source.item.label,
                title = displayTitle,
            )
            // A new CloudProgressSource keyed by file.key() is saved under the session key when
            // one exists, and it also becomes the view model's cloudController.
            val controller = CloudProgressSource(source.item, file.key())
            viewModel.sessionKey?.let { sessionKey ->
                viewModel.cloudSessionStore.save(sessionKey, controller)
            }
            viewModel.cloudController = controller
            viewModel.playerStateFlow.update {
                it.copy(
                    title = displayTitle,
                )
            }
            // flag is passed on inverted, and extra2 must hold the Video to play.
            startStreamPlayback(
                viewModel,
                stream,
                extra2 as Video,
                !flag,
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop normally; only other exceptions
            // turn into the visible error.
            throw error
        } catch (error: Exception) {
            viewModel.playerStateFlow.update {
                it.copy(
                    error = viewModel.appContext.getString(R.string.cloud_library_play_failed),
                    errorDetails = null,
                    isErrorVisible = true,
                )
            }
        }
    }

    /**
     * Downloads the subtitle on the IO dispatcher, passes it through fixMojibake and writes it as
     * UTF-8 into the cache's subtitles folder. If any step fails, it logs a warning and falls back
     * to the original URL. attachSubtitle then gets whichever path results.
     */
    private suspend fun cacheSubtitle() {
        val subtitle = item as Subtitle
        val viewModel = receiver as PlayerViewModel2
        val subtitleUrl = try {
            val content = withContext(
                Dispatchers.IO,
                app.player.SubtitleDownloadRetry(viewModel, subtitle.url, subtitle.lang, null),
            )
            val cleanedContent = app.player.MojibakeRepair.fixMojibake(content).toString()
            val cacheDir = File(viewModel.appContext.cacheDir, "subtitles").apply {
                mkdirs()
            }
            // The extension is vtt whenever the URL contains .vtt anywhere, in any case, and srt
            // otherwise. For example, a URL ending in sub.VTT?x=1 gives vtt.
            val extension = if (subtitle.url.contains(".vtt", ignoreCase = true)) "vtt" else "srt"
            // The file name comes from the subtitle id's hashCode. The same id therefore
            // overwrites the same file, and different ids with equal hashes share one file.
            val cacheFile = File(cacheDir, "mpv_${subtitle.id.hashCode()}.$extension")
            cacheFile.writeText(cleanedContent, Charsets.UTF_8)
            cacheFile.absolutePath
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            android.util.Log.w(
                "PlayerViewModel",
                "Failed to cache normalized subtitle for MPV, falling back to URL",
                error,
            )
            subtitle.url
        }

        attachSubtitle(viewModel, subtitleUrl)
    }

    /**
     * Attaches only when resumeHelper exists and is initialized, the URL is not blank, and the MPV
     * commands run without throwing. If any of these fails, attached stays false and the method
     * returns without touching state.
     */
    private fun attachSubtitle(viewModel: PlayerViewModel2, subtitleUrl: String) {
        val attached = viewModel.resumeHelper?.let { helper ->
            helper.initialized &&
                subtitleUrl.isNotBlank() &&
                runCatching {
                    // extra holds the language and extra2 the title, and blank values count as
                    // absent. The title is sent only together with a language, so a title given
                    // without a language is dropped.
                    val lang = (extra as String?).takeIf { !it.isNullOrBlank() }
                    val title = (extra2 as String?).takeIf { !it.isNullOrBlank() }
                    when {
                        lang != null && title != null ->
                            helper.mpv.command(
                                "sub-add",
                                subtitleUrl,
                                "cached",
                                lang,
                                title,
                            )
                        lang != null ->
                            helper.mpv.command("sub-add", subtitleUrl, "cached", lang)
                        else ->
                            helper.mpv.command("sub-add", subtitleUrl, "cached")
                    }
                    // Subtitle visibility is switched on after the track is added, whatever its
                    // previous value.
                    helper.mpv.setPropertyBoolean("sub-visibility", true)
                    true
                }.getOrElse { error ->
                    a_2.x(
                        "Failed to add external subtitle: ",
                        error.message,
                        "TeltaVanMpvSurfaceView",
                    )
                    false
                }
        } == true

        if (!attached) return

        // After a successful attach, audioLabel, trackLabel and episodeNavigator are cleared. The
        // state then records this subtitle with selectedSubtitleIndex set to -1.
        viewModel.audioLabel = null
        viewModel.trackLabel = null
        viewModel.episodeNavigator = null
        viewModel.playerStateFlow.update {
            it.copy(
                selectedSubtitleIndex = -1,
                selectedSubtitle = item as Subtitle,
            )
        }
        // The tracks are refreshed first, and only then is applySubtitleSelection called with
        // flag, so the selection sees the track list as it stands after sub-add.
        refreshSubtitleTracks(viewModel)
        applySubtitleSelection(viewModel, flag)
    }

    /**
     * Delegates to playStream. item, extra and extra2 must be a StreamPlaybackInfo, a String and a
     * Context, in that order.
     */
    private suspend fun launchStream() {
        val viewModel = receiver as StreamViewModel
        viewModel.playStream(
            item as StreamPlaybackInfo,
            extra as String,
            flag,
            extra2 as Context,
        )
    }
}
