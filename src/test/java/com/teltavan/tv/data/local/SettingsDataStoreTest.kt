package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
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
    fun librarySourceModeSurvivesANewStoreInstance() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = SettingsDataStore(DataStoreHolder(context, firstScope))
        assertEquals(LibrarySourceMode.LOCAL, first.librarySourceMode.first())
        first.setLibrarySourceMode(LibrarySourceMode.TRAKT)
        // Closing the first holder's stores releases the file, as a process restart would.
        firstScope.coroutineContext[kotlinx.coroutines.Job]!!.cancelAndJoin()

        val second = SettingsDataStore(DataStoreHolder(context))
        assertEquals(LibrarySourceMode.TRAKT, second.librarySourceMode.first())
    }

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
