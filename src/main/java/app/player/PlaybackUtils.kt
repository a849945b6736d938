/*
 * Playback rules with no shared state. They decide whether a release date has passed, which video
 * follows an episode, and whether the skip to the next episode may be offered. isSkipAllowed uses
 * credit intervals labelled in SKIP_LABELS when present, and otherwise the threshold that
 * belowThreshold checks.
 */
package app.player

import com.teltavan.tv.data.local.NextEpisodeThresholdMode
import com.teltavan.tv.domain.model.Video
import app.dates.DateParser
import app.trakt.SkipInterval
import java.time.Clock

object PlaybackUtils {

    fun isPlayable(rawReleased: String?): Boolean {
        val clock = Clock.systemDefaultZone()
        // When isPastAt gives null, the item counts as playable.
        return DateParser.isPastAt(rawReleased, clock) ?: true
    }

    fun findNextEpisode(episode: Int, season: Int?, videos: List<Video>): Video? {
        fun index(sorted: List<Video>, predicate: (Video) -> Boolean) =
            sorted.indexOfFirst(predicate)

        return if (season != null) {
            val sorted = videos
                .filter { it.season != null && it.episode != null }
                .sortedWith(compareBy({ it.season }, { it.episode }))
            val idx = index(sorted) { it.season == season && it.episode == episode }
            // Videos lacking a season or episode are dropped. The rest are ordered by season, then
            // episode, so season 2 episode 1 follows season 1 episode 10 when there is no episode
            // 11. No match, or a match on the last video, gives null.
            if (idx < 0) null else sorted.getOrNull(idx + 1)
        } else {
            // Without a season, match on the episode number alone.
            val sorted = videos
                .filter { it.episode != null }
                .sortedWith(compareBy({ it.season ?: 0 }, { it.episode ?: 0 }))
            val idx = index(sorted) { it.episode == episode }
            if (idx < 0) null else sorted.getOrNull(idx + 1)
        }
    }

    fun isSkipAllowed(
        positionMs: Long,
        durationMs: Long,
        skipIntervals: List<SkipInterval>,
        thresholdMode: NextEpisodeThresholdMode,
        thresholdPct: Float,
        thresholdMin: Float
    ): Boolean {
        val credits = skipIntervals.filter { it.type in SKIP_LABELS }

        if (credits.isEmpty()) {
            if (durationMs <= 0) return false
            return !belowThreshold(positionMs, durationMs, thresholdMode, thresholdPct, thresholdMin)
        }

        if (durationMs <= 0) return false

        // Interval bounds are in seconds. Credits ending at 1780 s in a 1,800,000 ms video leave
        // 20,000 ms.
        val lastCreditEndMs = (credits.maxOf { it.end } * 1000).toLong()
        val distToCredit = durationMs - lastCreditEndMs
        // At the clamped minimum of 97 percent, a 1,800,000 ms video gives 54,000 ms. Minutes are
        // capped at 3.5, which is 210,000 ms.
        val fallbackMs = when (thresholdMode) {
            NextEpisodeThresholdMode.PERCENTAGE -> {
                val pct = thresholdPct.coerceIn(97f, 100f)
                (durationMs * (1.0 - pct / 100.0)).toLong()
            }
            NextEpisodeThresholdMode.MINUTES -> (thresholdMin.coerceIn(0f, 3.5f) * 60_000f).toLong()
        }

        // If the credits end within that margin, the skip is allowed from the earliest credit
        // start. Otherwise the credits are ignored and the plain threshold applies.
        return if (distToCredit <= fallbackMs) {
            val creditStartSec = credits.minOf { it.start }
            positionMs / 1000.0 >= creditStartSec
        } else {
            !belowThreshold(positionMs, durationMs, thresholdMode, thresholdPct, thresholdMin)
        }
    }

    private fun belowThreshold(
        positionMs: Long,
        durationMs: Long,
        thresholdMode: NextEpisodeThresholdMode,
        thresholdPct: Float,
        thresholdMin: Float
    ): Boolean = when (thresholdMode) {
        // Needs durationMs above 0, which both callers check first. At 97 percent, 1,800,000 ms
        // stays below the threshold until 1,746,000 ms.
        NextEpisodeThresholdMode.PERCENTAGE -> {
            val pct = thresholdPct.coerceIn(97f, 100f)
            positionMs.toDouble() / durationMs < pct / 100.0
        }
        NextEpisodeThresholdMode.MINUTES -> {
            val remainingMs = durationMs - positionMs
            val limitMs = (thresholdMin.coerceIn(0f, 3.5f) * 60_000f).toLong()
            remainingMs > limitMs
        }
    }

    val SKIP_LABELS = setOf("outro", "ed", "mixed-ed")
}
