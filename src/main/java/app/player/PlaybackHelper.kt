/*
 * Starts playback of a URL on a PlayerViewModel2. The result of j_2.w supplies the media URL and
 * headers, which are stored on the view model and its player state, logged, and then passed to a
 * new ProgressLoop. The two jobs held on the view model are cancelled before new ones are
 * launched, so a repeated call replaces the earlier jobs instead of running beside them.
 */
package app.player

import android.net.Uri
import android.os.SystemClock
import app.home.ProgressLoop
import io.sentry.hints.j_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal object PlaybackHelper {

    fun preparePlayback(
        viewModel: PlayerViewModel2,
        url: String,
        headers: Map<String, String>,
        loadSavedPosition: Boolean
    ) {
        val resolvedMediaSource = j_2.w(url, headers)
        val mediaUrl = resolvedMediaSource.url
        val responseHeaders = resolvedMediaSource.headers

        // Writes to the view model and emits a new state only when the URL or headers differ from
        // the stored ones.
        if (mediaUrl != viewModel.resolvedUrl || responseHeaders != viewModel.responseHeaders) {
            viewModel.resolvedUrl = mediaUrl
            viewModel.responseHeaders = responseHeaders
            viewModel._playerState.update { it.copy(resolvedUrl = mediaUrl) }
        }

        HostFormatter.logStep(
            viewModel,
            "prepare-playback-before-start",
            "urlHash=${mediaUrl.hashCode().toUInt().toString(16)} loadSavedProgress=$loadSavedPosition clearPendingSwitchPref=true"
        )
        // A value of -1 marks an unknown launch time. Otherwise this is the time since
        // launchStartedAt, clamped to 0.
        val clickElapsedMs = viewModel.launchStartedAt?.let {
            (SystemClock.elapsedRealtime() - it).coerceAtLeast(0L)
        } ?: -1L
        val host = runCatching {
            Uri.parse(mediaUrl).host ?: mediaUrl.substringAfter("://").takeIf { it.isNotBlank() } ?: "unknown"
        }.getOrDefault("unknown")
        AnalyticsEventFactory.log(
            viewModel,
            "PREPARE_PLAYBACK: clickElapsedMs=$clickElapsedMs host=$host loadSavedProgress=$loadSavedPosition currentSeason=${viewModel.currentSeason ?: -1} currentEpisode=${viewModel.currentEpisode ?: -1} streamName=${viewModel._playerState.value.streamName ?: "n/a"}"
        )
        PlaybackRecovery.reset(viewModel)
        viewModel.ratingJob?.cancel()
        viewModel.subsJob?.cancel()

        viewModel.subsJob = viewModel.scope.launch {
            viewModel._playerState.map { it.directUrl }.distinctUntilChanged().collectLatest { }
        }

        viewModel.ratingJob = viewModel.scope.launch {
            ProgressLoop(viewModel, loadSavedPosition, mediaUrl, responseHeaders).execute()
        }
    }

    fun isShortDuration(durationMs: Long): Boolean = DeviceKeepAlive.isShortDuration(durationMs)

    // Near the end the next episode is worked out, so its card and the autoplay at the end have it.
    fun prepareNextEpisode(viewModel: PlayerViewModel2) {
        if (viewModel.playerStateFlow.value.nextEpisode == null) viewModel.computeNextEpisode()
    }
}
