package com.teltavan.tv.data.anime

/** The card the anime screens' rows show: an AniList title as AnilistService reads it. */
typealias AnimeCard = com.teltavan.tv.core.anime.model.AnimeMedia
