package com.teltavan.tv.core.anime.arabic

import com.teltavan.tv.core.anime.model.AnimeEpisode

/** A title's page on the Arabic source: its names, pictures and episode list. */
data class ArabicAnimeDetails(
    val slug: String,
    val title: String,
    val cover: String?,
    val banner: String?,
    val episodes: List<AnimeEpisode>,
)
