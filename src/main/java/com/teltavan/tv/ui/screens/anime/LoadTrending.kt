/*
 * Fetches trending anime cards via AnimeService, and returns an empty list whenever the call
 * throws.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard
import com.teltavan.tv.data.anime.AnimeService

suspend fun loadTrending(): List<AnimeCard> {
    return runCatching { AnimeService.getTrending(20) }.getOrElse { emptyList() }
}
