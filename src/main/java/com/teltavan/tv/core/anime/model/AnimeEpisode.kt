package com.teltavan.tv.core.anime.model

/** One episode of an anime title, numbered from 1 as the source lists it. */
data class AnimeEpisode(
    val number: Int,
    val title: String? = null,
)
