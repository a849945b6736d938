package com.teltavan.tv.data.local

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistStoreTest {
    private val store = PlaylistStore(ApplicationProvider.getApplicationContext(), Moshi.Builder().build())

    @Test
    fun storedProfileListRoundTrips() = runBlocking {
        val profiles = listOf(
            UserProfile(1, "Ana", "#1E88E5"),
            UserProfile(3, "Kids", "#43A047", usesPrimaryAddons = true, avatarId = "fox", avatarUrl = "http://127.0.0.1/fox.png"),
        )
        store.c.edit {
            it[store.entriesKey] = store.encode(profiles)
            it[store.countKey] = 3
        }
        assertEquals(profiles, store.j.first())
        assertEquals(3, store.k.first())
    }

    @Test
    fun withoutAStoredListTheDefaultProfileStandsIn() = runBlocking {
        val profiles = store.j.first()
        assertEquals(listOf(1), profiles.map { it.id })
        assertEquals(emptyList<UserProfile>(), store.load("not json"))
    }
}
