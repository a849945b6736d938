/*
 * Starts one IO coroutine per scraper source and waits for all of them to finish. Every coroutine
 * writes into the same producer scope and shares one seen set. Adult sources run only for adult
 * content. The per-language sources run once for each entry in cats. The title-based sources run
 * only when titleCandidates is non-empty.
 */
package com.teltavan.tv.core.anime.scraper

import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope

/**
 * Launches all scraper sources concurrently and sends each individual stream
 * result to [kotlinx.coroutines.channels.SendChannel] the moment it resolves — no waiting for other sources to finish.
 */
internal suspend fun CoroutineScope.scrapeStreamsScope(
    isAdultContent: Boolean,
    cats: List<String>,
    titleCandidates: List<String>,
    service: AnimeScraperService,
    episodeNumber: Int,
    scope: ProducerScope<AnimeStreamResult>,
    seen: MutableSet<String>,
    anime: AnimeMedia
) {
    // Kept so that joinAll can hold this function until every launched source has completed.
    val jobs = mutableListOf<Job>()

    if (isAdultContent) {
        jobs.add(launch(Dispatchers.IO) { scrapeSourceAdultA(service, titleCandidates, episodeNumber, scope, seen) })
        jobs.add(launch(Dispatchers.IO) { scrapeSourceAdultB(service, titleCandidates, episodeNumber, scope, seen) })
    }
    // For cats = ["sub", "dub"] this loop launches up to 9 jobs per language, 18 in all; with
    // adult content and titles present, the total reaches 22.
    cats.forEach { language ->
        jobs.add(launch(Dispatchers.IO) { scrapeSourceCatA(service, anime, episodeNumber, language, scope, seen) })
        jobs.add(launch(Dispatchers.IO) { scrapeSourceCatB(service, anime, episodeNumber, language, scope, seen) })
        jobs.add(launch(Dispatchers.IO) { scrapeSourceCatC(service, anime, episodeNumber, language, scope, seen) })
        jobs.add(launch(Dispatchers.IO) { scrapeSourceCatD(service, anime, episodeNumber, language, scope, seen) })
        // The three title-based sources are skipped entirely when no title candidate exists, since
        // they are given only titles to search with.
        if (titleCandidates.isNotEmpty()) {
            jobs.add(launch(Dispatchers.IO) { scrapeTitleSourceA(service, titleCandidates, episodeNumber, language, scope, seen) })
        }
        if (titleCandidates.isNotEmpty()) {
            jobs.add(launch(Dispatchers.IO) { scrapeTitleSourceB(service, titleCandidates, episodeNumber, language, scope, seen) })
        }
        if (titleCandidates.isNotEmpty()) {
            jobs.add(launch(Dispatchers.IO) { scope.scrapeAniHq(service, titleCandidates, episodeNumber, language, seen) })
        }
        jobs.add(launch(Dispatchers.IO) { scrapeCatSourceA(service, anime, episodeNumber, language, scope, seen) })
        jobs.add(launch(Dispatchers.IO) { scrapeCatSourceB(service, anime, episodeNumber, language, scope, seen) })
    }
    // Launched once, outside the loop, because it takes no language.
    jobs.add(launch(Dispatchers.IO) { scrapeNoCatSource(service, anime, episodeNumber, scope, seen) })
    if (titleCandidates.isNotEmpty()) {
        jobs.add(launch(Dispatchers.IO) { scrapeTitleNoCatSource(service, titleCandidates, episodeNumber, scope, seen) })
    }
    // Suspends until every job completes, so the caller resumes only after all sources are done.
    jobs.joinAll()
}
