package com.teltavan.tv.core.anime.model

/** One playable stream an anime scraper found for an episode: its URL, the site and sub or dub. */
data class AnimeStreamResult(
    val streamUrl: String,
    val source: String,
    val category: String,
    val quality: String? = null,
)
