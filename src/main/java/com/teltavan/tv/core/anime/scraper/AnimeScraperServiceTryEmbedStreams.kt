/*
 * Asks tryEmbed for all embed results for the anime's id, episode and category, and forwards each
 * one through sendIfAlive with the shared producer scope and seenUrls set.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

suspend fun AnimeScraperService.sendTryEmbedStreams(
    anime: AnimeMedia,
    episodeNumber: Int,
    category: String,
    scope: ProducerScope<AnimeStreamResult>,
    seenUrls: MutableSet<String>,
) {
    try {
        val results = tryEmbed.extractAll(anime.id, episodeNumber, category)
        // Results are sent one at a time in the order extractAll returned them. If sending throws
        // partway, the earlier results stay sent and the later ones are skipped.
        for (result in results) {
            sendIfAlive(scope, result, seenUrls)
        }
    } catch (e: Exception) {
        a_2.x("TryEmbed error: ", e.message, "AnimeScraperService")
    }
}
