package com.teltavan.tv

import android.app.job.JobParameters
import android.content.pm.PackageManager
import android.media.tv.TvContract
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.player.LoggingDataSource
import app.player.PlayerViewModel
import app.trakt.AddonRepository
import app.profile.ProfileManager
import app.channelsync.ContinueWatchingChannelTest.TvProvider
import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** The shell from the start: BACK on the screens the start reaches, and the launcher's Continue Watching channel. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityFoundationTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)

    private fun episode2(position: Long, at: Long) = WatchProgress("tt0903747", "series", "Harbour Lights", videoId = "tt0903747:1:2",
        season = 1, episode = 2, position = position, duration = 6_000_000L, lastWatched = at)

    /** The channel's program rows as the launcher reads them: title, episode and position. */
    private fun programs(): List<String> {
        val projection = arrayOf(TvContract.PreviewPrograms.COLUMN_TITLE, TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS)
        return host.activity.contentResolver.query(TvContract.PreviewPrograms.CONTENT_URI, projection, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)} E${c.getString(1)} at ${c.getLong(2)}" else null }.toList()
        }
    }

    private fun awaitPrograms(vararg expected: String) = compose.waitUntil(10_000) { host.frames(1); programs() == expected.toList() }

    @Test
    fun aTitleWatchedPartWayReachesTheChannelWhenTheAppLeavesAndOnTheRefreshJob() {
        shadowOf(ApplicationProvider.getApplicationContext<TeltaVanApplication>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val store = host.container.watchProgressStoreProvider.get() as WatchProgressStore
        val now = System.currentTimeMillis()
        runBlocking { store.save(episode2(1_800_000L, now)) }
        // Home's continue watching holds the episode; HOME leaves the app, and the channel follows what home cached.
        host.startAtHome()
        host.controller.pause().stop()
        awaitPrograms("Harbour Lights E2 at 1800000")

        // Watched further (another device's progress), then the periodic refresh job runs: its one program moves on.
        runBlocking { store.save(episode2(3_000_000L, now + 1_000)) }
        val cache = host.container.cacheDaoProvider.get() as CacheDao
        compose.waitUntil(10_000) { host.frames(1); runBlocking { cache.getInProgress() }.singleOrNull()?.position == 3_000_000L }
        val service = Robolectric.buildService(TvChannelRefreshJobService::class.java).create().get()
        service.onStartJob(JobParameters(null, null, 10010, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
        awaitPrograms("Harbour Lights E2 at 3000000")
        // The job tells the scheduler it is done once the reconcile has returned.
        compose.waitUntil(10_000) { host.frames(1); shadowOf(service).isJobFinished }

        // Watched to its end: home's row holds the next episode instead, and so does the channel after the refresh, unplayed.
        runBlocking { store.save(episode2(5_900_000L, now + 2_000)) }
        compose.waitUntil(10_000) { host.frames(1); runBlocking { cache.getInProgress().isEmpty() && cache.getNextUp().singleOrNull()?.episode == 3 } }
        service.onStartJob(JobParameters(null, null, 10010, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
        awaitPrograms("Harbour Lights E3 at 0")
    }

    /** Home, as BACK returns to it: the hero's meta line of the focused poster, no title page's genre, and the card focused again. */
    private fun awaitHome() {
        compose.waitUntil(10_000) {
            host.frames(1)
            compose.onAllNodesWithText("1994 · Drama").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("Drama").fetchSemanticsNodes().isEmpty()
        }
        host.awaitFocus(hasText("Harbour Lights"))
    }

    @Test
    fun homeChosenAgainInTheSidebarClosesItAndGivesFocusBackToTheCard() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            awaitHome()
            // The sidebar opens on Home; choosing it again (ItemClickAction) navigates nowhere and hands focus back.
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            awaitHome()
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    @Test
    fun backFromATitlesPageFromSettingsFromSearchAndFromIptvReturnsHome() {
        val server = host.installAddon()
        try {
            host.startAtHome()
            awaitHome()
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
            host.press(KeyEvent.KEYCODE_BACK)
            awaitHome()
            // The sidebar's settings, then its search.
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Settings layout")
            host.press(KeyEvent.KEYCODE_BACK)
            awaitHome()
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithText("1994 · Drama").fetchSemanticsNodes().isEmpty() }
            host.press(KeyEvent.KEYCODE_BACK)
            awaitHome()
            // IPTV keeps BACK for its own views (sections, lists); from its portal list BACK is home's too.
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Add portal or playlist")
            host.press(KeyEvent.KEYCODE_BACK)
            awaitHome()
        } finally {
            server.stop()
        }
    }

    /** A window narrower than a TV's: the picker's row of six profiles does not fit, so its tiles shrink (ProfileListContent's compact branch) and each one is reached. */
    @Test
    @Config(qualifiers = "w600dp-h338dp-land-television-mdpi")
    fun sixProfilesFitANarrowWindowWithSmallerTiles() {
        val manager = host.container.profileManagerProvider.get() as ProfileManager
        runBlocking { for (n in 2..6) { manager.addProfile("Guest $n", "#1E88E5", null); manager.profiles.first { it.size == n } } }
        try {
            host.launch()
            compose.mainClock.advanceTimeBy(1_000)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("profile_6")).fetchSemanticsNodes().isNotEmpty() }
            val last = compose.onNodeWithTag("profile_6").fetchSemanticsNode().boundsInRoot
            assertEquals(80f, last.width, 0.5f)
            assertTrue(last.right <= 600f)
            host.press(*IntArray(5) { KeyEvent.KEYCODE_DPAD_LEFT })
            host.awaitFocus(hasTestTag("profile_1"))
            host.press(*IntArray(5) { KeyEvent.KEYCODE_DPAD_RIGHT })
            host.awaitFocus(hasTestTag("profile_6"))
        } finally {
            // The stores outlive the test in this JVM: the next start is one profile's again.
            runBlocking { manager.switchProfile(manager.profiles.value.first { it.id == 1 }); for (id in 2..6) manager.removeProfile(id) }
        }
    }

    /** The route's player opens its stream through DataSourceFactories: the stand-in's tone is read over the player's OkHttp stack. */
    @Test
    fun thePlayersStreamOpensThroughTheAppsHttpDataSource() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(Title("tt0000013",
            "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", toneSeconds = 120.0))))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            LoggingDataSource.recentOpenLogs.clear()
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(30_000) { host.frames(1); LoggingDataSource.recentOpenLogs.any { it.startsWith("[HTTP] ") && "-> len=" in it } }
            // Off the player, and its place forgotten, so home's continue-watching row holds no trace of it.
            val model = ViewModelProvider(host.playerView()!!.findViewTreeLifecycleOwner() as ViewModelStoreOwner)[PlayerViewModel::class.java].getPlayerState()
            host.playerView()!!.player!!.clearMediaItems()
            runBlocking { model.auxiliaryScope!!.launch { model.watchProgressRepository.removeProgress("tt0000013", null, null) }.join() }
        } finally {
            server.stop()
        }
    }
}
