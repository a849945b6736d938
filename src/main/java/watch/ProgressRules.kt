package watch

import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem

/** What Trakt holds of the user's progress, and when it counts a title as watched. */
object ProgressRules {
    /** Trakt counts a stop at 80 % or more as a play. */
    const val WATCHED_PERCENT = 80f

    /**
     * Trakt finds a title only by an IMDb, TMDB, Trakt or TVDB id; progress of anything else
     * (another catalogue's ids, a bare title) never reaches it, so the local copy is kept.
     */
    fun isContentTracked(contentId: String): Boolean {
        val id = contentId.trim().lowercase()
        return !(id.startsWith("tt") || id.startsWith("tmdb:") || id.startsWith("trakt:") || id.startsWith("tvdb:"))
    }

    fun isTracked(item: WatchedItem): Boolean = isContentTracked(item.contentId)

    /**
     * Trakt keeps a position as percent only; the position in a stream of [durationMs] is that
     * share of it, or null while the length is unknown.
     */
    fun getDuration(percent: Int, durationMs: Long): Long? =
        if (durationMs <= 0L) null else durationMs * percent.coerceIn(0, 100) / 100

    /**
     * Watched at [WATCHED_PERCENT]; without a stored percent or duration, the runtime ([runtimeSeconds])
     * stands for the length.
     */
    fun isFinished(progress: WatchProgress, runtimeSeconds: Long): Boolean {
        val length = if (progress.duration > 0L) progress.duration else runtimeSeconds * 1000L
        val percent = progress.progressPercent
            ?: if (length > 0L) progress.position.toFloat() / length * 100f else return false
        return percent >= WATCHED_PERCENT
    }
}
