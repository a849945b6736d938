/*
 * Fetches at most one reCloud stream by anime id, episode and category, and forwards it into the
 * producer scope through sendIfAlive.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Returns normally even when extraction fails or yields null, because the exception is caught and
 * handed to a_2.x.
 */
private suspend fun AnimeScraperService.scrapeReCloudStreams(
    anime: AnimeMedia, episodeNumber: Int, cat: String,
    scope: ProducerScope<AnimeStreamResult>, seenUrls: MutableSet<String>,
) { try { reCloud.extract(anime.id, episodeNumber, cat)?.let { sendIfAlive(scope, it, seenUrls) } } catch (e: Exception) { a_2.x("ReCloud error: ", e.message, "AnimeScraperService") } }

internal suspend fun scrapeSourceCatD(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.scrapeReCloudStreams(anime, episodeNumber, language, scope, seen)
