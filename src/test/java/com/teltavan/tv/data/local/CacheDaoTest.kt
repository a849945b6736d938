package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
class CacheDaoTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val profile = MutableStateFlow(1)
    private val cache = CacheDao(context, profile)

    private fun item(id: String, position: Long) =
        CachedInProgressItem(id, "movie", "Title $id", videoId = id, position = position, duration = 100L, lastWatched = 5L)

    @Test
    fun aChangedListWithinASecondIsSkippedUnlessForced() = runBlocking {
        cache.saveInProgressItems(listOf(item("tt1", 10)), force = false)
        cache.saveInProgressItems(listOf(item("tt1", 20)), force = false)
        assertEquals(10L, cache.getInProgress().single().position)
        assertEquals(1, cache.version.value)

        cache.saveInProgressItems(listOf(item("tt1", 20)), force = true)
        assertEquals(20L, cache.getInProgress().single().position)
        assertEquals(2, cache.version.value)
    }

    @Test
    fun eachProfileHasItsOwnCards() = runBlocking {
        cache.saveInProgressItems(listOf(item("tt1", 10)), force = true)
        profile.value = 2
        assertTrue(cache.getInProgress().isEmpty())
        cache.saveNextUp(listOf(CachedItemRecord("tt2", "series", "Show", season = 1, episode = 2)))
        assertEquals(2, cache.getNextUp().single().episode)
        profile.value = 1
        assertEquals("tt1", cache.getInProgress().single().contentId)
        assertTrue(cache.getNextUp().isEmpty())
    }

    @Test
    fun anUnreadableFileReadsAsEmpty() = runBlocking {
        cache.cacheFile().writeText("{not json")
        assertTrue(cache.getInProgress().isEmpty())
    }
}
