package com.teltavan.tv.core.anime.arabic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ArabicAnimeCardTest {
    @Test
    fun cardBecomesArabicMediaWithParsedEpisodesAndScore() {
        val media = ArabicAnimeCard(slug = "one-piece", title = "One Piece", cover = "c.jpg", rating = "7.6", episodeBadge = "Ep 12 / 24")
            .toAnimeMedia()
        assertEquals(12, media.episodes)
        assertEquals(76, media.averageScore)
        assertEquals("TV", media.format)
        assertEquals("one-piece", media.arabicSlug)
        assertTrue(media.isArabic)
        assertTrue(media.id >= 0)
    }

    @Test
    fun movieTagWithoutBadgeGivesMovieFormatAndZeroCounts() {
        val media = ArabicAnimeCard(slug = "s", title = "T", tag = "Movie", rating = "n/a").toAnimeMedia()
        assertEquals("MOVIE", media.format)
        assertEquals(0, media.episodes)
        assertEquals(0, media.averageScore)
        assertEquals("Movie", media.status)
        assertEquals("", media.coverLarge)
    }
}
