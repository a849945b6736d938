package com.teltavan.tv.data.anime

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.animesites.AnimeSitesServer
import standin.animesites.AnimeSitesServer.Show

/** An embed host's page gives the stream its player plays; a page without one gives none, a host that is down fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeServiceTest {
    private val sites = AnimeSitesServer(listOf(Show(7, "Frieren", 28, sites = setOf("tryembed", "megaplay", "recloud"))),
        down = setOf("recloud")).start()

    @After fun stop() = sites.stop()

    @Test fun anEmbedPageGivesItsFirstSourceWithThePageAsReferer() {
        val page = "${sites.baseUrl}/tryembed/embed/7/3/sub"
        val result = runBlocking { AnimeService.extractDirect(AnimeEmbed("TryEmbed", page)) }!!
        assertEquals("${sites.baseUrl}/media/tryembed/7/3/sub-720p.wav", result.url)
        assertEquals(page, result.referer)
        assertEquals(sites.baseUrl, result.origin)
    }

    @Test fun aPageWithoutAStreamGivesNoneAndAHostThatIsDownFails() {
        // MegaPlay has no dub of the title: its page says the video is not available.
        assertNull(runBlocking { AnimeService.extractDirect(AnimeEmbed("MegaPlay", "${sites.baseUrl}/megaplay/stream/ani/7/3/dub")) })
        assertTrue(runCatching { runBlocking { AnimeService.extractDirect(AnimeEmbed("ReCloud", "${sites.baseUrl}/recloud/e/7/3")) } }.isFailure)
    }
}
