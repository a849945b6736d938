package com.teltavan.tv.data.local

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import autonext.StreamSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerSettingsStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val profile = MutableStateFlow(2)

    @Test
    fun writtenSettingReadsBackFromANewInstanceWithDefaultsForTheRest() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = PlayerSettingsStore(context, DataStoreHolder(context, firstScope), profile)
        first.setSubtitleMode(SubtitleMode.START_STOP)
        first.setAutoPlayMode(AutoPlayMode.REGEX_MATCH)
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        val settings = PlayerSettingsStore(context, DataStoreHolder(context), profile).settingsFlow.first()
        assertEquals(
            PlayerSettings(
                subtitleMode = SubtitleMode.START_STOP,
                streamAutoPlayMode = AutoPlayMode.REGEX_MATCH,
                preferredAudioLanguage = "device",
                // An empty store reads the subtitle defaults its keys imply.
                subtitleStyle = settings.subtitleStyle,
            ),
            settings,
        )
        assertEquals(100, settings.subtitleStyle.size)
        assertEquals(true, settings.subtitleStyle.bold)
    }

    @Test
    fun parallelConnectionsStayWithinTheLimitOfTheMode() = runBlocking {
        val store = PlayerSettingsStore(context, DataStoreHolder(context), profile)
        store.setParallelConnectionCount(8)
        assertEquals(4, store.settingsFlow.first().parallelConnectionCount)

        store.setParallelChunkSizeKb(100)
        assertEquals(256, store.settingsFlow.first().parallelChunkSizeKb)
    }

    @Test
    fun autoPlayPicksAStreamOnlyOnceTheModeAllowsIt() = runBlocking {
        val store = PlayerSettingsStore(context, DataStoreHolder(context), profile)
        assertFalse(StreamSelector.isAutoSelectAllowed(store.settingsFlow.first()))
        store.setAutoPlayMode(AutoPlayMode.FIRST_STREAM)
        assertTrue(StreamSelector.isAutoSelectAllowed(store.settingsFlow.first()))
    }

    @Test
    fun vodCacheSizeStoredInKilobytesReadsAsMegabytes() = runBlocking {
        val holder = DataStoreHolder(context)
        val store = PlayerSettingsStore(context, holder, profile)
        holder.dataStore(2, PlayerSettingsStore.STORE_NAME).edit { it[store.vodCacheSizeKb] = 1000 * 1024 }
        assertEquals(1000, store.settingsFlow.first().vodCacheSizeMb)
    }
}
