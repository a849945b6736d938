package com.teltavan.tv.data.skip

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.skip.SegmentServer
import standin.skip.SegmentServer.Part
import standin.skip.SegmentServer.Title

/** The segment service's answers as the player takes them: ordered, the broken parts left out, none for an unknown title. */
class SkipSegmentServiceTest {
    private val server = SegmentServer(listOf(
        Title(1399, 1, 2, mapOf("outro" to Part(2_500_000, 2_700_000), "intro" to Part(60_000, 150_000), "recap" to Part(10_000, 10_000))),
        Title(278, parts = mapOf("intro" to Part(0, 20_000))),
    )).start()

    @After fun stop() = server.stop()

    @Test
    fun anEpisodesSegmentsComeInStartOrderWithoutAnEmptyOne() {
        val segments = runBlocking { SkipSegmentService.fetchSegments(1399, isMovie = false, season = 1, episode = 2) }
        assertEquals(listOf(SkipType.INTRO to 60_000L, SkipType.OUTRO to 2_500_000L), segments.map { it.type to it.startMs })
        assertEquals("introdb", segments.first().source)
    }

    @Test
    fun aMovieIsAskedForWithoutSeasonAndAnUnknownTitleHasNone() {
        assertEquals(listOf(SkipSegment(SkipType.INTRO, 0, 20_000, "introdb")),
            runBlocking { SkipSegmentService.fetchSegments(278, isMovie = true, season = null, episode = null) })
        assertEquals(emptyList<SkipSegment>(), runBlocking { SkipSegmentService.fetchSegments(1399, isMovie = false, season = 2, episode = 1) })
    }
}
