package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.DiscoverLocation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsDataStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun unknownStoredNameFallsBackToTheDefault() = runBlocking {
        val holder = DataStoreHolder(context)
        holder.dataStore(DataStoreHolder.GLOBAL_PROFILE_ID, "app_settings").updateData {
            it.toMutablePreferences().apply {
                set(androidx.datastore.preferences.core.stringPreferencesKey("discover_location"), "GONE")
            }
        }
        assertEquals(DiscoverLocation.IN_SEARCH, SettingsDataStore(holder).discoverLocation.first())
    }
}
