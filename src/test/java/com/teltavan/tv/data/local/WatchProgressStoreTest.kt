package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchProgressStoreTest {
    private val profile = MutableStateFlow(2)
    private val store = WatchProgressStore(DataStoreHolder(ApplicationProvider.getApplicationContext()), profile)

    private fun progress(id: String, season: Int?, episode: Int?, position: Long, watchedAt: Long) = WatchProgress(
        contentId = id, contentType = if (season == null) "movie" else "series", title = id,
        videoId = "$id:$season:$episode", season = season, episode = episode,
        position = position, duration = 2_400_000L, lastWatched = watchedAt,
    )

    @Test
    fun savedProgressReadsBackForTheContinueWatchingRow() = runBlocking {
        val episode = progress("tt1", 1, 3, 600_000L, watchedAt = 3_000L)
        val movie = progress("tt2", null, null, 1_200_000L, watchedAt = 2_000L)
        // A title-level entry of a series that also has episode entries is not shown on its own.
        store.save(progress("tt1", null, null, 100_000L, watchedAt = 1_000L), movie, episode)

        val row = WatchProgressMaps.partitionWatchProgress(store.loadForProfile(2)).hot.values.toList()
        assertEquals(listOf(episode, movie), row)
        assertTrue(row.all { it.isInProgress() })
        assertTrue(store.loadForProfile(1).isEmpty())
    }

    @Test
    fun anOlderWriteDoesNotReplaceANewerOne() = runBlocking {
        val newer = progress("tt2", null, null, 1_800_000L, watchedAt = 5_000L)
        store.save(newer)
        store.save(progress("tt2", null, null, 60_000L, watchedAt = 4_000L))
        assertEquals(newer, store.loadForProfile(2)["tt2"])
    }
}
