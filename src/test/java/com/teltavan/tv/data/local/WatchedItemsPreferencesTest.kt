package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchedItemsPreferencesTest {
    private val store = WatchedItemsPreferences(DataStoreHolder(ApplicationProvider.getApplicationContext()), MutableStateFlow(1))

    private fun item(id: String, season: Int?, episode: Int?, at: Long) = WatchedItem(id, "series", season = season, episode = episode, watchedAt = at)

    @Test
    fun removalsRunBeforeAdditionsAndOneEntryStaysPerEpisode() = runBlocking {
        store.update(emptyList(), listOf(item("tt1", 1, 1, 10L), item("tt1", 1, 2, 20L)))
        // Episode 2 is removed and added again in one update, so it stays, with the newer entry.
        val counts = store.update(listOf(Triple("tt1", 1, 2), Triple("tt1", 1, 1)), listOf(item("tt1", 1, 2, 30L)))

        assertEquals(2 to 1, counts)
        assertEquals(listOf(item("tt1", 1, 2, 30L)), store.items.first())
    }
}
