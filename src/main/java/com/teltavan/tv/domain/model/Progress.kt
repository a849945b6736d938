package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** How far the user got in one title (or one episode of it). */
@Serializable
data class WatchProgress(
    val contentId: String,
    val contentType: String,
    val title: String,
    val poster: String? = null,
    val backdrop: String? = null,
    val logo: String? = null,
    val videoId: String,
    val season: Int? = null,
    val episode: Int? = null,
    val episodeTitle: String? = null,
    val position: Long,
    val duration: Long,
    val lastWatched: Long,
    /** Percent watched (0..100) when a tracker reports it instead of a position. */
    val progressPercent: Float? = null,
    /** Where the entry came from: "local", "trakt_playback", "trakt_history", "ixrivo_playback". */
    val source: String = SOURCE_LOCAL,
    val trackingProviderId: String? = null,
    val trackingProviderItemId: String? = null,
    val ixrivoPlaybackId: String? = null,
) : Comparable<WatchProgress> {
    val name: String get() = title

    /** Recency order: the entry watched last ranks highest. */
    override fun compareTo(other: WatchProgress): Int = lastWatched.compareTo(other.lastWatched)

    /** Fraction watched, 0..1. */
    val progressPercentage: Float
        get() = progressPercent?.let { (it / 100f).coerceIn(0f, 1f) }
            ?: if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f

    fun isCompleted(): Boolean = progressPercentage >= COMPLETED_THRESHOLD

    fun isInProgress(): Boolean = !isCompleted() && (position > 0L || progressPercentage > 0f)

    /**
     * Position to resume at for a stream of the given length: the saved position when known, else
     * the watched fraction of that length.
     */
    fun resolveResumePosition(streamDuration: Long): Long {
        if (streamDuration <= 0L) return position.coerceAtLeast(0L)
        val fromPosition = position.takeIf { it > 0L && (duration <= 0L || duration == streamDuration) }
        val resolved = fromPosition ?: (progressPercentage * streamDuration).toLong()
        return resolved.coerceIn(0L, streamDuration)
    }

    companion object {
        const val SOURCE_LOCAL = "local"
        const val COMPLETED_THRESHOLD = 0.9f
    }
}

/** One title or episode marked watched. */
@Serializable
data class WatchedItem(
    val contentId: String,
    val contentType: String,
    val title: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val watchedAt: Long = System.currentTimeMillis(),
    val trackingProviderId: String? = null,
)

@Serializable
enum class ContinueWatchingCardStyle {
    POSTER, WIDE, CARD;

    /** Cards wide enough for an episode line under the title. */
    fun shouldShowSubtitle(): Boolean = this != POSTER
}

@Serializable
enum class ContinueWatchingSortMode { DEFAULT, SPLIT_UPCOMING, STREAMING, STREAMING_STYLE }
