/*
 * Runs one of two jobs, chosen by the constructor that built it: a P2P torrent scrape over the two
 * scrapers of a ScraperSet, or a subtitle lookup that fans out to three searches. Each path starts
 * child coroutines in the scope passed to invoke, hands every child the same synchronized string
 * set, waits for all of them, and then logs a count. The scrape path returns Unit and the subtitle
 * path returns the merged list.
 */
package app.subs

import android.util.Log
import app.collections.CollectionRequest
import app.player.SuspendTask
import app.state2.ComponentHolder
import app.state2.OpenSubtitlesSearch
import app.trakt.AddonStreamSender
import com.teltavan.tv.core.torrent.TorrentSettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Coroutine body shared by the TeltaVan P2P scrape (variant 0) and the TeltaVanSub subtitle lookup (variant 1).
 */
class ScrapeCoroutine private constructor(
    private val variant: Int,
    private val owner: Any,
    private val provider: SuspendTask?,
    private val mediaType: String,
    private val title: String,
    private val season: Int?,
    private val episode: Int?,
    private val year: Int?,
    private val query: String?,
    private val extra: Any?,
    private val source: Any?
) {
    /**
     * Selects the scrape path; extra must be Int? and the sender goes into source, which the casts
     * in scrapeScrapers rely on.
     */
    constructor(
        manager: ScraperSet,
        mediaType: String,
        title: String,
        season: Int?,
        episode: Int?,
        year: Int?,
        query: String?,
        extra: Int?,
        sender: AddonStreamSender?
    ) : this(0, manager, null, mediaType, title, season, episode, year, query, extra, sender)

    /**
     * Selects the subtitle path; provider is set here, so the cast to SuspendTask in
     * scrapeSubtitles holds.
     */
    constructor(
        provider: SuspendTask,
        component: ComponentHolder,
        mediaType: String,
        title: String,
        season: Int?,
        episode: Int?,
        query: String?,
        extra: String?,
        source: Long?,
        year: Int?
    ) : this(1, component, provider, mediaType, title, season, episode, year, query, extra, source)

    /**
     * Every variant other than 0 takes the subtitle path.
     */
    suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> scrapeScrapers(scope)
            else -> scrapeSubtitles(scope)
        }

    private suspend fun scrapeScrapers(scope: CoroutineScope) {
        val manager = owner as ScraperSet
        // Suspends until the settings flow emits, then reads that single value only.
        val settings: TorrentSettingsData = manager.torrentSettings.settings.first()
        if (settings.p2pEnabled) {
            // One request object is built and handed to both scrapers.
            val request = CollectionRequest(mediaType, title, query, season, episode, year, extra as Int?)
            Log.d(
                "PlayTorrioP2PManager",
                "Starting dynamic TeltaVan P2P scrape for '$title' (type: $mediaType)"
            )
            // Both scrapers run as separate coroutines and may add at once, hence the synchronized
            // set.
            val unique: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
            val sources = listOf(manager.primaryScraper, manager.secondaryScraper)
            val sender = source as AddonStreamSender?
            sources.map { scraper ->
                scope.launch(block = CoroutineTaskLambda(unique, sender, scraper, request))
            }.joinAll()
            // Logged only after joinAll, so the count covers both scrapers.
            Log.d(
                "PlayTorrioP2PManager",
                "Dynamic TeltaVan P2P scrape finished with ${unique.size} unique infoHashes"
            )
            return
        }
        Log.d("PlayTorrioP2PManager", "P2P streaming is disabled in settings, skipping TeltaVan P2P scrape")
    }

    /**
     * Starts three lookups at once and merges their lists; awaitAll fails as soon as any lookup
     * fails, and nothing is returned then.
     */
    private suspend fun scrapeSubtitles(scope: CoroutineScope): List<Any?> {
        val dedupedSubs = Collections.synchronizedSet(mutableSetOf<String>())
        val subList = ArrayList<Any?>()
        val task = provider as SuspendTask
        val component = owner as ComponentHolder
        // Results keep list order: first fetcher (given the title), then the OpenSubtitles search,
        // then the second fetcher (given the year).
        val deferredList = listOf(
            scope.async(
                block = SubtitleFetcher(
                    task, component, mediaType, title,
                    season, episode, dedupedSubs, 1
                )
            ),
            scope.async(
                block = OpenSubtitlesSearch(
                    title, task, component, query,
                    season, episode, extra as String?, source as Long?, dedupedSubs
                )
            ),
            scope.async(
                block = SubtitleFetcher(
                    task, component, mediaType, year,
                    season, episode, dedupedSubs, 2
                )
            )
        ).awaitAll()
        // Concatenates the three result lists in order; entries from each list are added as they
        // are, with no further filtering here.
        subList.addAll(deferredList.flatten())
        Log.d("TeltaVanSubManager", "TeltaVanSub resolved ${subList.size} subtitles")
        return subList
    }
}
