/*
 * Runs the AniHQ extractor for one language and forwards each returned stream through
 * service.sendIfAlive with the shared seen set, logging any exception instead of rethrowing it.
 */
package com.teltavan.tv.core.anime.scraper

import android.util.Log

import com.teltavan.tv.core.anime.model.AnimeStreamResult

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<AnimeStreamResult>.scrapeAniHq(
    service: AnimeScraperService,
    titleCandidates: List<String>,
    episodeNumber: Int,
    language: String,
    seen: MutableSet<String>,
) {
    try {
        val results = service.aniHQ.extract(titleCandidates, episodeNumber, language)
        // Sending starts only after the whole extraction has returned its list.
        results.forEach { result -> service.sendIfAlive(this, result, seen) }
    } catch (e: Exception) {
        Log.e("AnimeScraperService", "AniHQ error: ${e.message}")
    }
}
