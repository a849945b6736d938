/*
 * Holds one listing card from the Arabic source and maps it to the shared AnimeMedia model. Every
 * title field takes the card's single title, and the image fields take the cover, with an empty
 * string when the cover is missing.
 */
package com.teltavan.tv.core.anime.arabic

import com.teltavan.tv.core.anime.model.AnimeMedia

import kotlin.math.abs
import kotlin.math.roundToInt

data class ArabicAnimeCard(
    val slug: String,
    val title: String,
    val cover: String? = null,
    val tag: String? = null,        // e.g. "فيلم" marks a movie
    val rating: String? = null,
    val episodeBadge: String? = null,
) {
    fun toAnimeMedia(): AnimeMedia {
        // Takes the first run of digits, so "الحلقة 12" gives 12, and a missing badge or one
        // without digits gives 0.
        val epCount = episodeBadge?.let { Regex("""\d+""").find(it)?.value?.toIntOrNull() } ?: 0
        // Scales the rating by ten and rounds, so "8.4" gives 84, and a missing or non-numeric
        // rating gives 0.
        val score = ((rating ?: "0").toDoubleOrNull() ?: 0.0).let { (it * 10).roundToInt() }
        val isMovie = tag?.contains("فيلم", ignoreCase = true) == true ||
            tag?.contains("Movie", ignoreCase = true) == true
        // The id is the absolute value of the slug's hash, and Int.MIN_VALUE maps to 0 because its
        // absolute value stays negative. Different slugs can still share an id. A missing tag
        // gives the status "FINISHED".
        return AnimeMedia(
            id = slug.hashCode().let { if (it == Int.MIN_VALUE) 0 else abs(it) },
            titleRomaji = title,
            titleEnglish = title,
            titleNative = title,
            titleUserPreferred = title,
            coverLarge = cover ?: "",
            coverMedium = cover ?: "",
            bannerImage = cover ?: "",
            format = if (isMovie) "MOVIE" else "TV",
            status = tag ?: "FINISHED",
            episodes = epCount,
            averageScore = score,
            displayTitle = title,
            // Carry the slug so the detail screen can look the card up on the Arabic source.
            arabicSlug = slug,
            isArabic = true,
        )
    }
}
