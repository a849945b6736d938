package com.teltavan.tv.data.model

/**
 * A TMDB movie or show as the older TMDB-driven rows and search list it; the detail route is built
 * from [id] and [isMovie] ("detail/550/true").
 */
data class TmdbMedia(
    val id: Int,
    val isMovie: Boolean,
)
