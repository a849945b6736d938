package tracking

import org.junit.Assert.assertEquals
import org.junit.Test

/** The key a scrobbled title is tracked under: the first usable id, else its title and year. */
class TrackingMediaReferenceTest {
    private fun ref(ids: TrackingExternalIds, title: String? = " Heat ") =
        TrackingMediaReference(MediaType2.MOVIE, title, 1995, ids, null)

    @Test
    fun blankIdsFallThroughToTheNextOneOrTheTitle() {
        assertEquals("movie:tmdb:949", ref(TrackingExternalIds(imdb = " ", tmdb = 949, trakt = 1)).buildKey())
        assertEquals("movie:ixrivo:7", ref(TrackingExternalIds(imdb = "tt0113277", ixrivo = 7)).buildKey())
        assertEquals("movie:title:heat:1995", ref(TrackingExternalIds(tvdb = "")).buildKey())
    }
}
