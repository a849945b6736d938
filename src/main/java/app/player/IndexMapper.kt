package app.player

import com.teltavan.tv.domain.model.ContentType
import java.util.Locale

/** The small conversions the post-play card makes between ids, types and playback positions. */
object IndexMapper {
    /** The player's type string when it names a known type, else [fallback]. */
    fun toContentType(type: String?, fallback: ContentType?): ContentType? =
        type?.let(ContentType::fromString)?.takeIf { it != ContentType.OTHER } ?: fallback

    /** Ids compared case- and space-insensitively, so "TT123 " and "tt123" are one title. */
    fun normalizeId(id: String): String = id.trim().lowercase(Locale.ROOT)

    /** Whole seconds left to play, for the card's countdown. */
    fun resumeIndex(positionMs: Long, durationMs: Long): Int =
        ((durationMs - positionMs).coerceAtLeast(0L) / 1000L).toInt()
}
