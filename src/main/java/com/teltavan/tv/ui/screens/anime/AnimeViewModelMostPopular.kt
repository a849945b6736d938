/*
 * Fetches the most popular anime cards, requesting 20; any thrown failure yields an empty list.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard
import com.teltavan.tv.data.anime.AnimeService

internal suspend fun AnimeViewModel.fetchMostPopular(): List<AnimeCard> =
    runCatching { AnimeService.getMostPopular(20) }.getOrElse { emptyList() }
