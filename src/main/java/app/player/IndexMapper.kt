package app.player

import com.teltavan.tv.domain.model.ContentType
import java.util.Locale

/**
 * A subtitle selection, as the player remembers it across an engine switch: a stream's own track
 * ([InternalTrack]) or an add-on's subtitle ([Addon]); and a resume decision at the first frame (ColdStartPrime,
 * PreFirstFrameResume, PostFirstFrameResume, TunneledFirstReady). The same name also holds the small conversions
 * the post-play card makes between ids, types and playback positions.
 */
abstract class IndexMapper {
    /** An add-on's subtitle, by its id, address, language and add-on. */
    data class Addon(val id: String, val url: String, val lang: String?, val addonName: String?) : IndexMapper()

    companion object {
        /** The player's type string when it names a known type, else [fallback]. */
        fun toContentType(type: String?, fallback: ContentType?): ContentType? =
            type?.let(ContentType::fromString)?.takeIf { it != ContentType.OTHER } ?: fallback

        /** Ids compared case- and space-insensitively, so "TT123 " and "tt123" are one title. */
        fun normalizeId(id: String): String = id.trim().lowercase(Locale.ROOT)

        /** Whole seconds left to play, for the card's countdown. */
        fun resumeIndex(positionMs: Long, durationMs: Long): Int =
            ((durationMs - positionMs).coerceAtLeast(0L) / 1000L).toInt()

        /**
         * The timeline's seek for a held LEFT or RIGHT, in ms, growing with the hold as the tree's other player key
         * handlers step (app.ui.detail2's KeyNavHandler, KeyEventHandler4): 3 s for repeats 0-1, 5 s to 5, 8 s to 11,
         * then 12 s; back for [forward] false.
         */
        fun seekStep(repeatCount: Int, forward: Boolean): Int {
            val step = when {
                repeatCount >= 12 -> 12_000
                repeatCount >= 6 -> 8_000
                repeatCount >= 2 -> 5_000
                else -> 3_000
            }
            return if (forward) step else -step
        }
    }
}
