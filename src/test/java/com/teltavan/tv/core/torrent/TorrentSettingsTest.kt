package com.teltavan.tv.core.torrent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentSettingsTest {
    @Test
    fun p2pSwitchIsStoredAndReadBack() = runBlocking {
        val settings = TorrentSettings(ApplicationProvider.getApplicationContext())
        assertEquals(TorrentSettingsData(), settings.settings.first())
        withTimeout(5_000) { settings.setP2pEnabled(true).join() }
        assertEquals(TorrentSettingsData(p2pEnabled = true), settings.settings.first())
    }
}
