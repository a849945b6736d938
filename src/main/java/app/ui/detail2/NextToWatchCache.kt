/*
 * Caches NextToWatch values in memory by profile, progress source, content id and content type.
 * Lookup and save both build the key through buildKey, so spacing and case differences meet the
 * same entry. Direct writes to the public entries map skip that step.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.NextToWatch
import java.util.concurrent.ConcurrentHashMap

class NextToWatchCache {
    @JvmField
    val entries = ConcurrentHashMap<CacheKey, NextToWatch>()

    fun findNextToWatch(
        profileId: Int,
        progressSource: String,
        contentId: String,
        contentType: String
    ): NextToWatch? {
        // Returns null when there is no entry for the normalized key.
        return entries[buildKey(profileId, progressSource, contentId, contentType)]
    }

    fun saveNextToWatch(
        profileId: Int,
        progressSource: String,
        contentId: String,
        contentType: String,
        nextToWatch: NextToWatch
    ) {
        // Replaces any earlier entry for the same normalized key.
        entries[buildKey(profileId, progressSource, contentId, contentType)] = nextToWatch
    }

    companion object {
        // Keys are trimmed and case-normalized so lookups ignore surrounding spaces and letter case
        @JvmStatic
        fun buildKey(
            profileId: Int,
            progressSource: String,
            contentId: String,
            contentType: String
        ): CacheKey {
            // Example: (1, " src ", "AbC ", "Movie") becomes CacheKey(1, "SRC", "abc", "movie").
            return CacheKey(
                profileId,
                progressSource.trim().uppercase(),
                contentId.trim().lowercase(),
                contentType.trim().lowercase()
            )
        }
    }
}
