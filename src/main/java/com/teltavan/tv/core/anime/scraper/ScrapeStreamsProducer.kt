package com.teltavan.tv.core.anime.scraper

import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult

import java.util.Collections

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * Launches all scraper sources concurrently and sends each individual stream
 * result to [kotlinx.coroutines.channels.SendChannel] the moment it resolves — no waiting for other sources to finish.
 */
internal suspend fun ProducerScope<AnimeStreamResult>.scrapeStreamsProducer(
    anime: AnimeMedia,
    categoryFilter: String?,
    service: AnimeScraperService,
    episodeNumber: Int,
) {
    // Every source coroutine reads and writes this set concurrently, so it is wrapped in a
    // synchronized set.
    val seen = Collections.synchronizedSet(mutableSetOf<String>())

    val rawTitles = listOf(
        anime.titleEnglish,
        anime.titleRomaji,
        anime.titleUserPreferred,
        anime.titleNative,
    ).filter { it.isNotBlank() }
    // Each title adds its cleaned form first, then the raw form. Duplicates are skipped, so a
    // title that is already clean adds one entry.
    val titleCandidates = buildList {
        rawTitles.forEach { raw ->
            val cleaned = AnimeScraperService.cleanAnimeTitle(raw)
            if (cleaned.isNotBlank() && cleaned !in this) add(cleaned)
            if (raw !in this) add(raw)
        }
    }

    // null or blank = all (scrape sub+dub), otherwise only that category
    val category: List<String> = when {
        // A filter such as "DUB" becomes "dub"; any other value passes through as one category.
        categoryFilter.isNullOrBlank() -> listOf("sub", "dub")
        else -> listOf(categoryFilter.lowercase())
    }

    // Adult means the flag is set or a genre contains one of these words, in any letter case.
    val isAdultContent = anime.isAdult ||
        anime.genres.any { genre ->
            genre.contains("hentai", ignoreCase = true) ||
            genre.contains("erotica", ignoreCase = true) ||
            genre.contains("ecchi", ignoreCase = true)
        }

    // Returns only after every launched source has finished.
    coroutineScope {
        this.scrapeStreamsScope(isAdultContent, category, titleCandidates, service, episodeNumber, this@scrapeStreamsProducer, seen, anime)
    }
}
