package com.teltavan.tv.core.anime.scraper

import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlinx.coroutines.channels.ProducerScope

// The source slots scrapeStreamsScope launches, each its site's sender. The senders of MegaPlay,
// ReCloud, Dulo, Hentaini and 123Anime are private to their files, which name their slots there.

internal suspend fun scrapeSourceCatA(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.sendLunaStreams(anime, episodeNumber, language, scope, seen)

internal suspend fun scrapeSourceCatB(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.sendTryEmbedStreams(anime, episodeNumber, language, scope, seen)

internal suspend fun scrapeTitleSourceA(service: AnimeScraperService, titleCandidates: List<String>, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.sendAniDbStreams(titleCandidates, episodeNumber, language, scope, seen)

internal suspend fun scrapeTitleSourceB(service: AnimeScraperService, titleCandidates: List<String>, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = service.sendAniNekoStreams(titleCandidates, episodeNumber, language, scope, seen)

// No site of the first commit stands in these two slots; they find nothing.
@Suppress("UNUSED_PARAMETER")
internal suspend fun scrapeCatSourceA(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = Unit

@Suppress("UNUSED_PARAMETER")
internal suspend fun scrapeCatSourceB(service: AnimeScraperService, anime: AnimeMedia, episodeNumber: Int, language: String,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = Unit

@Suppress("UNUSED_PARAMETER")
internal suspend fun scrapeSourceAdultB(service: AnimeScraperService, titleCandidates: List<String>, episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>, seen: MutableSet<String>) = Unit
