package com.teltavan.tv.core.anime.scraper

import android.app.Application
import app.collections.HttpProbeClient
import com.teltavan.tv.core.anime.model.AnimeMedia
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.animesites.AnimeSitesServer
import standin.animesites.AnimeSitesServer.Show

/** The scrapers ask every site at once; which sites, categories and titles they ask follow the title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeScraperServiceTest {
    private val sites = AnimeSitesServer(listOf(
        Show(1, "Frieren", 28, dub = true, sites = setOf("luna", "anidb")),
        Show(2, "Night Bloom", 4, adult = true, sites = setOf("hentaini", "dulo")),
    )).start()

    init {
        System.setProperty(AnimeScraperService.BASE_URL_PROPERTY, sites.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(AnimeScraperService.BASE_URL_PROPERTY)
        sites.stop()
    }

    private fun streams(anime: AnimeMedia, episode: Int, filter: String?) = runBlocking {
        AnimeScraperService(HttpProbeClient()).scrapeStreams(anime, episode, filter).toList()
            .map { "${it.source} ${it.category}" }.sorted()
    }

    @Test fun aCategoryFilterAsksThatCategoryAndTitlesAreMatchedCleaned() {
        // "Frieren (TV)" is searched as "Frieren" first, which the title-based site finds.
        val anime = AnimeMedia(1, titleEnglish = "Frieren (TV)")
        assertEquals(listOf("AniDB dub", "AniDB sub", "Luna dub", "Luna sub"), streams(anime, 3, null))
        assertEquals(listOf("AniDB dub", "Luna dub"), streams(anime, 3, "DUB"))
        // An episode past the last finds nothing anywhere.
        assertEquals(emptyList<String>(), streams(anime, 29, null))
    }

    @Test fun adultSourcesRunOnlyForAdultTitles() {
        assertEquals(listOf("Dulo sub", "Hentaini sub"), streams(AnimeMedia(2, titleEnglish = "Night Bloom", isAdult = true), 1, null))
        assertEquals(listOf("Dulo sub"), streams(AnimeMedia(2, titleEnglish = "Night Bloom"), 1, null))
    }
}
