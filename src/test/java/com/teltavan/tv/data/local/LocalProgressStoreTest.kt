package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
class LocalProgressStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aLaterSaveOfTheSameEpisodeReplacesItsPosition() = runBlocking {
        val store = LocalProgressStore(DataStoreHolder(context), MutableStateFlow(3))
        store.saveProgress("show", "src", "Show", null, null, null, 1_000L, "series", "s1e1", null)
        store.saveProgress("show", "src", "Show", null, null, null, 2_000L, "series", "s1e2", null)
        LocalProgressStore.saveProgress(store, "show", "src", "Show", null, null, null, 9_000L, "series", "s1e1", null)

        val entries = store.entries.first()
        assertEquals(setOf("show:s1e1", "show:s1e2"), entries.keys)
        assertEquals(9_000L, entries.getValue("show:s1e1").positionMs)
    }
}
