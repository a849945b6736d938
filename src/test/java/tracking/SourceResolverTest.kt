package tracking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** What the player tells the trackers it plays, from the route's ids. */
class SourceResolverTest {
    @Test fun aMovieByItsImdbIdHasNoEpisode() {
        val ref = SourceResolver.resolve("movie", "tt0111161", "tt0111161", "Harbour Lights", null, null, null, null)
        assertEquals(MediaType2.MOVIE, ref.kind)
        assertEquals("tt0111161", ref.ids.imdb)
        assertNull(ref.episode)
    }

    @Test fun anEpisodeComesFromTheVideoIdWhenTheRouteGivesNoNumbers() {
        val ref = SourceResolver.resolve("series", "tmdb:70523", "tmdb:70523:2:5", "Dark", null, null, null, null)
        assertEquals(MediaType2.SHOW, ref.kind)
        assertEquals(70523L, ref.ids.tmdb)
        assertEquals(TrackingEpisode(2, 5), ref.episode)
    }

    @Test fun anAnimesOtherIdJoinsItsOwn() {
        val ref = SourceResolver.resolve("anime", "kitsu:7", null, "Trigun", 1, 3, "tt0251439", "Murder")
        assertEquals(7L, ref.ids.kitsu)
        assertEquals("tt0251439", ref.ids.imdb)
        assertEquals(TrackingEpisode(1, 3, "Murder"), ref.episode)
    }
}
