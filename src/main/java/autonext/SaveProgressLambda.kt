/*
 * Saves a watch-progress record through the owner's repository, then sends a START scrobble at 0
 * and a STOP at the current percentage when playback has advanced and the content resolves to a
 * trackable reference. The class is itself a suspend function of a CoroutineScope, so it runs as a
 * coroutine body using only values captured at construction. The owner supplies both the progress
 * store and the scrobble coordinator, and saving always happens before any scrobble.
 */
package autonext

import android.util.Log
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import app.trakt.ProgressRepository
import tracking.MediaType2
import tracking.ScrobbleAction
import tracking.SourceResolver
import tracking.TrackingMediaReference
import tracking.TrackingScrobbleEvent

// Coroutine body that stores the playback position and, for trackable content, reports a start/stop scrobble pair
internal class SaveProgressLambda(
    private val info: EpisodeInfo,
    private val position: Long,
    private val duration: Long,
    private val startFraction: Float?,
    private val owner: PlaybackController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wp = WatchProgress(
            info.contentId, info.contentType, info.name, info.poster,
            info.backdrop, info.logo, info.videoId,
            info.season, info.episode, info.episodeTitle,
            position, duration,
            System.currentTimeMillis(), progressPercent = startFraction
        )
        val contentId = info.contentId
        val videoId = info.videoId
        val progressPct = wp.progressPercentage
        Log.d(
            "ExtPlaybackTracker",
            "Saving progress: pos=" + position + "ms, dur=" +
                duration + "ms, content=" + contentId + ", video=" + videoId +
                ", progressPct=" + progressPct + ", isInProgress=" + wp.isInProgress()
        )
        // watchProgressOps must be a ProgressRepository, or the cast throws ClassCastException.
        val op = owner.watchProgressOps
        (op as ProgressRepository).saveProgress(wp, true)

        // For example, position 30000 with duration 120000 gives 25. Zero duration gives 0, which
        // skips scrobbling, and a position past the duration is clamped to 100.
        val pct = if (duration > 0) (position.toFloat() / duration * 100f).coerceIn(0f, 100f) else 0f
        if (pct > 0f) {
            val ref = SourceResolver.resolve(
                info.contentType, info.contentId, info.videoId, info.name,
                info.season, info.episode, info.externalId, info.episodeTitle
            )
            // The reference needs at least one id; movies and anime qualify on that alone, while
            // other kinds also need an episode.
            val tRef: TrackingMediaReference? = if (ref.hasAnyId())
                if (ref.kind == MediaType2.MOVIE || ref.kind == MediaType2.ANIME || ref.episode != null) ref else null
            else null

            if (tRef != null) {
                // START is sent at 0 first, then STOP carries the real percentage.
                owner.scrobbleCoordinator.dispatchEvent(ScrobbleAction.START, TrackingScrobbleEvent(tRef, 0.0))
                owner.scrobbleCoordinator.dispatchEvent(ScrobbleAction.STOP, TrackingScrobbleEvent(tRef, pct.toDouble()))
            }
        }
    }
}
