package com.teltavan.tv.core.anime.model

/** One anime title as the anime screens show it, from AniList or from the Arabic source. */
data class AnimeMedia(
    val id: Int,
    val titleRomaji: String = "",
    val titleEnglish: String = "",
    val titleNative: String = "",
    val titleUserPreferred: String = "",
    val coverLarge: String = "",
    val coverMedium: String = "",
    val bannerImage: String = "",
    val format: String = "",
    val status: String = "",
    val episodes: Int = 0,
    val averageScore: Int = 0,
    val genres: List<String> = emptyList(),
    val isAdult: Boolean = false,
    val displayTitle: String = "",
    /** The title's slug on the Arabic source, for cards that came from it. */
    val arabicSlug: String? = null,
    val isArabic: Boolean = false,
)
