/*
 * Asks aniDb for a single stream matching the title candidates, episode and category, and hands it
 * to sendIfAlive with the caller's producer scope and shared seenUrls set.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

suspend fun AnimeScraperService.sendAniDbStreams(
    titleCandidates: List<String>,
    episodeNumber: Int,
    category: String,
    scope: ProducerScope<AnimeStreamResult>,
    seenUrls: MutableSet<String>,
) {
    try {
        val result = aniDb.extract(titleCandidates, episodeNumber, category)
        // A null result means there is nothing to send, so the call ends quietly.
        if (result != null) {
            sendIfAlive(scope, result, seenUrls)
        }
    } catch (e: Exception) {
        // Any Exception from the extractor or the send is caught here, so one AniDB failure leaves
        // the caller running.
        a_2.x("AniDB error: ", e.message, "AnimeScraperService")
    }
}
