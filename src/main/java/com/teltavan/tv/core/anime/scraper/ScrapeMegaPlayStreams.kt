/*
 * Fetches at most one megaPlay stream by anime id, episode and category, sends it into the
 * producer scope, and catches any exception.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

private suspend fun AnimeScraperService.scrapeMegaPlayStreams(
    anime: AnimeMedia, episodeNumber: Int, cat: String,
    scope: ProducerScope<AnimeStreamResult>, seenUrls: MutableSet<String>,
) { try { megaPlay.extract(anime.id, episodeNumber, cat)?.let { sendIfAlive(scope, it, seenUrls) } } catch (e: Exception) { a_2.x("MegaPlay error: ", e.message, "AnimeScraperService") } }

/**
 * The wrapper's language argument becomes the extractor's cat parameter, so callers choose the
 * category with a language string.
 */
internal suspend fun scrapeSourceCatC(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.scrapeMegaPlayStreams(anime, episodeNumber, language, scope, seen)
