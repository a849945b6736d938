/*
 * Looks up at most one stream by title candidates and episode through the hentaini extractor and
 * hands it to the producer scope, with an internal wrapper that exposes the private extension.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * A null result sends nothing, and any exception is passed to a_2.x with its message instead of
 * being rethrown.
 */
private suspend fun AnimeScraperService.scrapeHentainiStreams(
    titleCandidates: List<String>, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seenUrls: MutableSet<String>,
) { try { hentaini.extract(titleCandidates, episodeNumber)?.let { sendIfAlive(scope, it, seenUrls) } } catch (e: Exception) { a_2.x("Hentaini error: ", e.message, "AnimeScraperService") } }

internal suspend fun scrapeSourceAdultA(service: AnimeScraperService, titleCandidates: List<String>, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.scrapeHentainiStreams(titleCandidates, episodeNumber, scope, seen)
