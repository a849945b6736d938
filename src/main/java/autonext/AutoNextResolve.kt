/*
 * Resolves and announces the next episode once auto-next is triggered. It reads the enabled flag,
 * waits briefly for any pending series-meta job, and then takes the cached meta or loads it. It
 * stops when the meta or a next episode is missing, clearing the overlay only if it is still this
 * instance's. On success it may queue the overlay, marks auto-next in progress and publishes a
 * NextEpisodeEvent. It then stays suspended for up to 65 s before resetting the flag and the
 * overlay.
 */
package autonext

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AutoNextResolve(
        private val playbackController: PlaybackController,
        private val series: EpisodeInfo,
        private val season: Int?,
        private val episode: Int?,
        private val overlay: ExternalAutoNextOverlay
) {
    private val TAG = "ExtAutoNext"
    private val SAFETY_NET_MS = 65_000L
    suspend operator fun invoke() {
        // A non-null override wins. Otherwise the first value emitted by the settings flow is
        // used, and reading it suspends until one is available.
        val autoNextEnabled =
                playbackController.autoPlayNextOverride
                        ?: playbackController.settingsRepository.settingsFlow.first().autoPlayNextEpisode
        if (!autoNextEnabled) {
            Log.d(TAG, "Auto-play next episode is OFF; skipping auto-advance")
            // The identity comparison leaves an overlay that another instance has set in place.
            if (playbackController.autoNextOverlay.value === overlay) {
                playbackController.autoNextOverlay.value = null
            }
            return
        }

        if (!playbackController.seriesMeta.loaded) {
            playbackController.seriesMetaJob?.let {
                job ->
                withTimeoutOrNull(1000L) { job.join() }
                // A job that is still active here means join timed out after 1000 ms, so it is
                // cancelled and the meta is loaded directly below.
                if (job.isActive) job.cancel()
            }
        }


        // Loaded cached meta is reused; otherwise loadSeriesMeta runs. Only a loaded result is
        // stored and reported, so a failed fetch leaves the previous value in place.
        val meta =
            playbackController.seriesMeta.takeIf { it.loaded }
                    ?: playbackController.loadSeriesMeta(series).also { fetched ->
                        if (fetched.loaded) {
                            playbackController.seriesMeta = fetched
                            playbackController.onSeriesMetaLoaded(fetched, autoNextEnabled)
                        }
                    }

        if (!meta.loaded) {
            Log.d(TAG, "Could not load series meta for ${series.contentId} (timeout or error); skipping")
            if (playbackController.autoNextOverlay.value === overlay) {
                playbackController.autoNextOverlay.value = null
            }
            return
        }

        val nextVideoId = meta.nextVideoId
        val nextEpisodeNumber = meta.nextEpisode
        if (nextVideoId == null || nextEpisodeNumber == null) {
            Log.d(TAG, "No next episode after S${season}E$episode for ${series.contentId}")
            if (playbackController.autoNextOverlay.value === overlay) {
                playbackController.autoNextOverlay.value = null
            }
            return
        }
        // Unlike the video id and the episode number, the season is not required to be non-null.
        val nextSeasonNumber = meta.nextSeason

        // isOverlayAlreadyQueued is read before the assignment below, and the overlay is set only
        // when the rules return true for that state.
        if (AutoNextRules.isEligibleForAutoNext(
                        isTmdbLinked = episode,
                        contentType = series.contentType,
                        autoNextEnabled = playbackController.autoNextAllowed,
                        autoPlayEnabled = playbackController.autoPlayAllowed,
                        hasPlaybackStartedThisSession = playbackController.playbackStartedThisSession,
                        isOverlayAlreadyQueued =
                                playbackController.autoNextOverlay.value != null,
                        true,
                        true,
                        false
                )
        ) {
            playbackController.autoNextOverlay.value = overlay
        }

        Log.d(
                TAG,
                "Next episode resolved: S${nextSeasonNumber}E$nextEpisodeNumber " +
                        "videoId=$nextVideoId (from S$season" +
                        "E$episode, content=${series.contentId})"
        )

        // Wall-clock milliseconds marking when the advance began, set together with the
        // in-progress flag.
        playbackController.autoNextStartedAt = System.currentTimeMillis()
        playbackController.autoNextInProgress = true

        val events = playbackController.autoNextEvents
        val event = NextEpisodeEvent(
                series.contentId,
                series.contentType,
                series.title,
                series.poster,
                series.background,
                series.logo,
                series.addonBaseUrl,
                nextVideoId,
                nextSeasonNumber,
                nextEpisodeNumber
        )
        // Locking on the events object serializes this write with any other code that synchronizes
        // on the same instance.
        synchronized(events) {
            events.latestEvent.value = event
        }

        // Clears the loader if it is still shown once the safety-net delay has passed.
        try {
            delay(SAFETY_NET_MS)
            Log.d(TAG, "safety-net timeout -> clearing loader")
        } finally {
            // After 65 s, or when the coroutine is cancelled, the flag and the overlay are cleared
            // unconditionally, whichever overlay is set.
            playbackController.autoNextInProgress = false
            playbackController.autoNextOverlay.value = null
        }
    }
}
