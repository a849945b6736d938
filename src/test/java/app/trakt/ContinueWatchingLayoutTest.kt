package app.trakt

import com.teltavan.tv.data.local.ContinueWatchingLayout
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.WatchProgress
import org.junit.Assert.assertEquals
import org.junit.Test

/** How Trakt's continue-watching list lays started and watchlisted titles out, and drops expired local progress. */
class ContinueWatchingLayoutTest {
    private fun entry(id: String, at: Long, percent: Float? = null) =
        WatchProgress(id, "movie", id, videoId = id, position = 0, duration = 0, lastWatched = at, progressPercent = percent)

    private val started = listOf(entry("tt1", 10), entry("tt2", 30))
    private val watchlist = listOf(entry("tt3", 20), entry("TT1", 40))

    private fun ids(mode: ContinueWatchingSortMode, max: Int = 20, enabled: Boolean = true) =
        TraktProgressService.applyLayout(started, watchlist, ContinueWatchingLayout(max, enabled, mode)).map { it.contentId }

    @Test fun eachSortModeOrdersTheListItsWayAndAStartedTitleShowsOnce() {
        assertEquals(listOf("tt2", "tt3", "tt1"), ids(ContinueWatchingSortMode.DEFAULT))
        assertEquals(listOf("tt2", "tt1", "tt3"), ids(ContinueWatchingSortMode.SPLIT_UPCOMING))
        assertEquals(listOf("tt2", "tt1"), ids(ContinueWatchingSortMode.STREAMING))
        assertEquals(listOf("tt2"), ids(ContinueWatchingSortMode.SPLIT_UPCOMING, max = 1))
        assertEquals(emptyList<String>(), ids(ContinueWatchingSortMode.DEFAULT, enabled = false))
    }

    @Test fun liveLocalProgressReplacesTraktsAndExpiredProgressDoesNot() {
        val now = System.currentTimeMillis()
        val pending = mapOf(
            "tt1" to PendingProgress(entry("tt1", 50, 70f), now + 60_000),
            "tt2" to PendingProgress(entry("tt2", 60, 90f), now - 1),
        )
        val merged = TraktProgressService.mergePending(started, pending)
        assertEquals(listOf("tt1" to 70f, "tt2" to null), merged.map { it.contentId to it.progressPercent })
    }
}
