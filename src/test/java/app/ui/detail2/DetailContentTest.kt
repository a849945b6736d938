package app.ui.detail2

import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaBehaviorHints
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The episode the page's Play resumes (resolveResumeEpisode, pickVideo's order). */
class DetailContentTest {
    private val videos = listOf(Video("e1", season = 1, episode = 1), Video("e2", season = 1, episode = 2), Video("e3", season = 2, episode = 1))

    private fun series(defaultVideoId: String? = null) =
        Meta("tt1", ContentType.SERIES, "series", "Harbour Lights", videos = videos, behaviorHints = MetaBehaviorHints(defaultVideoId))

    @Test
    fun nextToWatchThenItsEpisodeThenTheDefaultThenTheFirst() {
        assertEquals("e3", resolveResumeEpisode(series(), NextToWatch(nextVideoId = "e3"), videos)?.id)
        assertEquals("e2", resolveResumeEpisode(series(), NextToWatch(nextVideoId = "gone", nextSeason = 1, nextEpisode = 2), videos)?.id)
        assertEquals("e2", resolveResumeEpisode(series("e2"), null, videos)?.id)
        assertEquals("e1", resolveResumeEpisode(series(), null, videos)?.id)
    }

    @Test
    fun anUnavailableDefaultIsPassedOverAndAMovieHasNone() {
        val meta = series("e2").copy(videos = listOf(videos[0], videos[1].copy(available = false)))
        assertEquals("e1", resolveResumeEpisode(meta, null, meta.videos)?.id)
        assertNull(resolveResumeEpisode(Meta("tt2", ContentType.MOVIE, "movie", "Night Train"), null, emptyList()))
    }
}
