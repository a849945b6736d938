/*
 * Resolves at most one stream from the oneTwoThree extractor using title candidates instead of an
 * anime id, and forwards it into the producer scope.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Null results are skipped and exceptions are handed to a_2.x, so the caller continues as if this
 * source had found nothing.
 */
private suspend fun AnimeScraperService.scrapeOneTwoThreeStreams(
    titleCandidates: List<String>, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seenUrls: MutableSet<String>,
) { try { oneTwoThree.extract(titleCandidates, episodeNumber)?.let { sendIfAlive(scope, it, seenUrls) } } catch (e: Exception) { a_2.x("123Anime error: ", e.message, "AnimeScraperService") } }

internal suspend fun scrapeTitleNoCatSource(service: AnimeScraperService, titleCandidates: List<String>, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.scrapeOneTwoThreeStreams(titleCandidates, episodeNumber, scope, seen)
