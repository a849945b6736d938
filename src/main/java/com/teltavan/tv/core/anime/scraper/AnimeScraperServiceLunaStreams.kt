/*
 * Looks up Luna streams by the anime's id rather than by title, and forwards each result to
 * sendIfAlive with the caller's producer scope and shared seenUrls set.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

suspend fun AnimeScraperService.sendLunaStreams(
    anime: AnimeMedia,
    episodeNumber: Int,
    category: String,
    scope: ProducerScope<AnimeStreamResult>,
    seenUrls: MutableSet<String>,
) {
    // Any Exception from luna or from sending is caught, and only its message goes to a_2.x. A
    // failing source therefore leaves the caller's other work running.
    try {
        val results = luna.extract(anime.id, episodeNumber, category)
        for (result in results) {
            sendIfAlive(scope, result, seenUrls)
        }
    } catch (e: Exception) {
        a_2.x("Luna error: ", e.message, "AnimeScraperService")
    }
}
