/*
 * Streams every result the dulo extractor returns for an anime's id and episode into the given
 * producer scope, and reports failures instead of throwing them.
 */
package com.teltavan.tv.core.anime.scraper

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * An exception stops the loop at the failing item, so results already sent stay sent and the
 * remaining ones are dropped.
 */
private suspend fun AnimeScraperService.scrapeDuloStreams(
    anime: AnimeMedia, episodeNumber: Int, scope: ProducerScope<AnimeStreamResult>, seenUrls: MutableSet<String>,
) { try { for (r in dulo.extract(anime.id, episodeNumber)) sendIfAlive(scope, r, seenUrls) } catch (e: Exception) { a_2.x("Dulo error: ", e.message, "AnimeScraperService") } }

internal suspend fun scrapeNoCatSource(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.scrapeDuloStreams(anime, episodeNumber, scope, seen)
