/*
 * Fetches spotlight anime cards via AnimeService, and returns an empty list whenever the call
 * throws.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard
import com.teltavan.tv.data.anime.AnimeService

suspend fun loadSpotlight(): List<AnimeCard> {
    return runCatching { AnimeService.getSpotlight(10) }.getOrElse { emptyList() }
}
