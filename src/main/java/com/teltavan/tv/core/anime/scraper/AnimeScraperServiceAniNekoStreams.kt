/*
 * Collects every stream aniNeko returns for the title candidates, episode and category, and passes
 * each in turn to sendIfAlive with the producer scope and the caller's shared seenUrls set.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

suspend fun AnimeScraperService.sendAniNekoStreams(
    titleCandidates: List<String>,
    episodeNumber: Int,
    category: String,
    scope: ProducerScope<AnimeStreamResult>,
    seenUrls: MutableSet<String>,
) {
    try {
        val results = aniNeko.extract(titleCandidates, episodeNumber, category)
        // An empty list sends nothing. If a call throws partway, results already sent stay sent
        // and the rest are dropped.
        for (result in results) {
            sendIfAlive(scope, result, seenUrls)
        }
    } catch (e: Exception) {
        a_2.x("AniNeko error: ", e.message, "AnimeScraperService")
    }
}
