package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import java.io.File
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.library2.SearchFlows
import app.media.parse.CacheHolder
import app.profile.ProfileManager
import app.settings.HomeViewModel
import app.settings.LanguageChangeLambda
import app.settings.SetLanguage
import com.teltavan.tv.data.local.CacheDao
import autonext.StreamSelector
import bellebex.BellebexStreamResolver
import bellebex.BellebexCacheChecker
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.remote.api.PremiumizeApi
import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.dto.TorboxCachedItemDto
import com.teltavan.tv.data.remote.dto.TorboxEnvelopeDto
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import com.teltavan.tv.domain.model.StreamBellebexCacheStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import bellebex.canResolvePlayableLinks
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.github.GitHubReleasesServer
import standin.github.GitHubReleasesServer.Release
import standin.mdblist.MdbListServer

/** The settings hub's categories from the start: each setting chosen by keys, stored, and read back after a new start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val container get() = host.container

    /** From the start to a category of the hub: the picker's profile, LEFT into the sidebar, settings, [row] rows down the rail. */
    private fun openCategory(row: Int, onHome: () -> Unit = {}): ActivityController<MainActivity> {
        host.startAtHome()
        onHome()
        host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
            *IntArray(row) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        return host.controller
    }

    /** Tracking: the rail's entry opens the tracking page, whose Trakt card opens the Trakt screen; BACK there is the page again. */
    @Test
    fun trackingsPageOpensTheTraktScreenFromItsCard() {
        val server = host.installAddon()
        try {
            // Tracking is the rail's seventh row; the page opens on the accounts, the Trakt card focused.
            openCategory(6)
            host.awaitFocus(hasTestTag("tracking_provider_trakt"))
            host.waitForText("Tracking sources")
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Tracking connect") and !hasTestTag("tracking_provider_trakt"))
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasTestTag("tracking_provider_trakt"))
        } finally {
            server.stop()
        }
    }

    /** Appearance: white chosen again after gold is stored and marked, as a choice is weighed against the stored theme. */
    @Test
    fun appearancesThemeGoesBackToWhiteAfterGold() {
        val server = host.installAddon()
        try {
            // Appearance is the rail's first row; its themes start on white, gold below it.
            openCategory(0)
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
            val themes = container.themeDataStoreProvider.get() as ThemeDataStore
            compose.waitUntil(10_000) { runBlocking { themes.selectedTheme.first() } == AppTheme.WHITE }
            compose.onAllNodes(hasText("White") and hasContentDescription("Selected")).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /** Playback: the autoplay mode chosen in its list is stored, the stream selector then picks a stream itself, and a new start shows it. */
    @Test
    fun playbacksAutoplayModeIsStoredAndReadByTheStreamSelector() {
        val server = host.installAddon()
        try {
            // Playback is the rail's sixth row; its fifth row is the autoplay mode, whose list starts on manual.
            val controller = openCategory(5)
            host.awaitFocus(hasText("Stream player picker"))
            host.press(*IntArray(4) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.awaitFocus(hasText("Autoplay stream selection"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first().streamAutoPlayMode } == AutoPlayMode.FIRST_STREAM }
            assertTrue(StreamSelector.isAutoSelectAllowed(runBlocking { store.settingsFlow.first() }))
            controller.pause().stop().destroy()
            openCategory(5)
            host.awaitFocus(hasText("Stream player picker"))
            compose.onAllNodes(hasText("Autoplay stream selection") and hasText("Autoplay mode first")).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /** Essential playback: in the essential experience the category holds the reduced rows; autoplay's switch and the subtitle language picked from its list are stored and shown after a new start. */
    @Test
    fun essentialPlaybacksRowsAreStoredAndShownAfterANewStart() {
        val server = host.installAddon()
        val modes = container.experienceModeStoreProvider.get() as ExperienceModeStore
        try {
            // The mode as the advanced category's switch writes it (the switch itself: advancedsSwitchToEssentialIsStoredAndShownAfterANewStart).
            val controller = openCategory(5) { runBlocking { modes.saveMode(ExperienceMode.ESSENTIAL) } }
            host.awaitFocus(hasText("Autoplay stream selection"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first().streamAutoPlayMode } == AutoPlayMode.FIRST_STREAM }
            // Past the next episode and still watching, the section's subtitle language; its list is None, the device's, en, es ...
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Essential subtitle language"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first().subtitleStyle }.let { !it.isPreferredLanguageSystemDefault && it.preferredLanguage == "es" } }
            controller.pause().stop().destroy()
            openCategory(5)
            host.awaitFocus(hasText("Autoplay stream selection") and hasText("Autoplay mode first"))
            compose.onAllNodes(hasText("Essential subtitle language") and hasText("es")).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /** Experience: the advanced category's last row opens the switch's dialog, whose Apply stores the essential experience; playback then holds its rows, after a new start too. */
    @Test
    fun advancedsSwitchToEssentialIsStoredAndShownAfterANewStart() {
        val server = host.installAddon()
        val modes = container.experienceModeStoreProvider.get() as ExperienceModeStore
        try {
            // Advanced is the rail's eighth row; the switch is its fourth.
            val controller = openCategory(7)
            host.awaitFocus(hasText("Advanced sentry reports"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Experience mode switch to essential"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The dialog is a window of its own, its Apply focused: the key goes to that window, as the start command sends it.
            val dialog = ShadowDialog.getLatestDialog()
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            compose.waitUntil(10_000) { host.frames(1); runBlocking { modes.mode.first() } == ExperienceMode.ESSENTIAL }
            controller.pause().stop().destroy()
            openCategory(5)
            host.awaitFocus(hasText("Autoplay stream selection"))
            host.waitForText("Essential subtitle language")
        } finally {
            server.stop()
        }
    }

    /**
     * App update: the shell's check at the start finds a release newer than the app's 1.1.2 on GitHub and its banner offers it;
     * UP,RIGHT from home's first card reaches its Download, which fetches the APK into the cache and then offers Install (the host
     * allows no installs from the app, so the code asks for that permission instead of installing).
     */
    @Test
    fun aNewerReleaseIsOfferedAtTheStart() {
        val releases = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(
            Release("v1.2.0", assets = listOf("TeltaVan-1.2.0.apk")),
            Release("v1.1.2", assets = listOf("TeltaVan-1.1.2.apk")),
        )).start()
        val server = host.installAddon()
        try {
            host.startAtHome()
            host.waitForText("v1.2.0 \u2022 ")
            host.waitForText("Update available")
            // UP from the first card is the banner's release-notes button; Download is right of it.
            host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Update download"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Update install")
            assertTrue(File(File(host.activity.cacheDir, "updates"), "TeltaVan-1.2.0.apk").length() > 0)
        } finally {
            server.stop()
            releases.stop()
        }
    }

    /** App update with installs from the app allowed: the downloaded APK goes straight to the system installer through the app's FileProvider. */
    @Test
    fun aDownloadedReleaseIsHandedToTheInstaller() {
        val releases = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(Release("v1.2.0", assets = listOf("TeltaVan-1.2.0.apk")))).start()
        val server = host.installAddon()
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        Shadows.shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        try {
            host.startAtHome()
            host.waitForText("v1.2.0 \u2022 ")
            host.waitForText("Update available")
            // UP from the first card is the banner's release-notes button; Download is right of it.
            host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Update download"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            var installer: Intent? = null
            compose.waitUntil(10_000) {
                host.frames(1)
                installer = generateSequence { Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.type == "application/vnd.android.package-archive" }
                installer != null
            }
            assertEquals(Intent.ACTION_VIEW, installer!!.action)
            assertEquals("content://com.teltavan.tv.fileprovider/updates/TeltaVan-1.2.0.apk", installer!!.dataString)
        } finally {
            server.stop()
            releases.stop()
        }
    }

    /** Layout: discover placed in the sidebar is stored, the shell's sidebar then lists it (above search) and opens it, and a new start shows it. */
    @Test
    fun layoutsDiscoverPlacementIsStoredAndReadByTheSidebar() {
        val server = host.installAddon()
        try {
            // Layout is the rail's second row; with the modern sidebar its third row is discover's place, whose list is off, in search, in sidebar.
            val controller = openCategory(1)
            host.awaitFocus(hasText("Layout modern sidebar"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Discover") and hasText("In Search"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { runBlocking { store.discoverLocationFlow.first() } == DiscoverLocation.IN_SIDEBAR }
            host.waitForText("In Sidebar")
            controller.pause().stop().destroy()
            // A new start: the sidebar's eighth entry is discover now, and it opens the discover screen.
            host.startAtHome()
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Discover filter type")
        } finally {
            server.stop()
        }
    }

    /** Content discovery: its add-ons entry opens the add-on manager, which lists the installed add-on. */
    @Test
    fun contentDiscoveryOpensTheAddonManager() {
        val server = host.installAddon()
        try {
            openCategory(2)
            host.awaitFocus(hasText("Addon"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Stand-in Movies")
        } finally {
            server.stop()
        }
    }

    /** Profiles, listed once a second profile exists: its entry opens the profile manager (the manage_profiles route). */
    @Test
    fun profilesEntryOpensTheProfileManager() {
        val server = host.installAddon()
        val profiles = container.profileManagerProvider.get() as ProfileManager
        try {
            // A second profile, added on home: profiles is then the rail's first row.
            openCategory(0) {
                runBlocking { profiles.addProfile("Kids", "", null) }
                compose.waitUntil(10_000) { StartApp.settle(1); profiles.hasProfiles.value }
            }
            host.awaitFocus(hasText("Profile manage button"))
            compose.onAllNodes(hasText("Add")).assertCountEquals(0)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(hasText("Add")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            runBlocking { profiles.removeProfile(2) }
            server.stop()
        }
    }

    /** Debrid: switched on, TorBox chosen to resolve with and its key typed are stored, the resolver takes the key, and a new start shows it. */
    @Test
    fun debridKeyIsStoredAndTakenByTheResolver() {
        val server = host.installAddon()
        try {
            // The debrid category is the rail's fifth row: its switch, the service to resolve with, then each service's key.
            val controller = openCategory(4)
            host.awaitFocus(hasText("Bellebex enable"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("TorBox"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The list gives focus back to the rows' first; the resolve row shows TorBox, and TorBox's key is two rows down.
            host.awaitFocus(hasText("Bellebex enable"))
            compose.onAllNodes(hasText("Bellebex resolve with") and hasText("TorBox")).assertCountEquals(1)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.type(" standin-key")
            host.press(KeyEvent.KEYCODE_ENTER)
            val store = container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore
            compose.waitUntil(10_000) { runBlocking { store.settings.first().canResolvePlayableLinks } }
            assertEquals("standin-key", runBlocking { store.settings.first().torboxApiKey })
            val resolver = container.bellebexStreamResolverProvider.get() as BellebexStreamResolver
            assertEquals("standin-key", runBlocking { resolver.getActiveResolverCredential() }?.key)
            controller.pause().stop().destroy()
            openCategory(4)
            host.awaitFocus(hasText("Bellebex enable"))
            compose.onAllNodes(hasText("TorBox") and hasText("•••••••-key")).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /** Integration, MDBList: a key MDBList refuses is not kept and the editor says so; one it accepts is stored and shown after a new start; a rating switch is stored. */
    @Test
    fun integrationHubsMdbListKeyIsCheckedWithMdbList() {
        val mdbList = MdbListServer(setOf("standin-mdblist"), emptyMap()).start()
        val server = host.installAddon()
        try {
            // Integration is the rail's fourth row; its hub lists debrid, TMDB, MDBList and AnimeSkip.
            val controller = openCategory(3)
            host.awaitFocus(hasText("Bellebex"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("MDBList API key subtitle"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("MDBList not set"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.type("wrong-key")
            host.press(KeyEvent.KEYCODE_ENTER)
            compose.waitUntil(10_000) { host.frames(1); "wrong-key" in mdbList.checkedKeys }
            host.frames(30)
            host.waitForText("MDBList not set")
            val store = container.localStoreProvider.get() as LocalStore
            assertEquals("", runBlocking { store.mdbListSettingsFlow.first().apiKey })
            // The editor stays on the refused key: erased, and the accepted one typed.
            host.press(*IntArray("wrong-key".length) { KeyEvent.KEYCODE_DEL })
            host.type("standin-mdblist")
            host.press(KeyEvent.KEYCODE_ENTER)
            compose.waitUntil(10_000) { runBlocking { store.mdbListSettingsFlow.first().apiKey } == "standin-mdblist" }
            host.awaitFocus(hasText("•••••••••••list"))
            // IMDb's rating switch, below the key, turned off is stored (the first commit's CacheToggleLambda).
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); runBlocking { !store.mdbListSettingsFlow.first().showImdb } }
            controller.pause().stop().destroy()
            openCategory(3)
            host.awaitFocus(hasText("Bellebex"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("•••••••••••list"))
        } finally {
            server.stop()
            mdbList.stop()
        }
    }

    /** TMDB's page: its language row's list writes the language TMDB is asked in (SetLanguage), shown again after a new start. */
    @Test
    fun tmdbLanguageIsStoredAndShownAfterANewStart() {
        val server = host.installAddon()
        try {
            val controller = openCategory(3)
            host.awaitFocus(hasText("Bellebex"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("TMDB enable subtitle"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The page's first row is TMDB's switch (the hub's row is no switch), the next its language.
            host.awaitFocus(hasText("TMDB enable subtitle") and isToggleable())
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("TMDB language") and hasText("en"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first().language } == "es" }
            controller.pause().stop().destroy()
            openCategory(3)
            host.awaitFocus(hasText("Bellebex"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("TMDB enable subtitle"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("TMDB language") and hasText("es"))
        } finally {
            server.stop()
        }
    }

    /** TMDB's language: a blank choice is English, and only another language (case aside) drops the TMDB video caches. */
    @Test
    fun tmdbLanguageChangeClearsTheVideoCachesOnlyOnAChange() = runBlocking {
        val store = container.tmdbSettingsStoreProvider.get() as TmdbSettingsStore
        val cache = container.cacheHolderProvider.get() as CacheHolder
        val page = HomeViewModel(store, cache, container.metaRepositoryProvider.get() as SearchFlows, container.cacheDaoProvider.get() as CacheDao)
        cache.cachedResults["movie/1/en"] = emptyList()
        LanguageChangeLambda(SetLanguage(" "), page, null)()
        assertEquals("en", store.settingsFlow.first().language)
        assertTrue(cache.cachedResults.isNotEmpty())
        LanguageChangeLambda(SetLanguage("ES"), page, null)()
        assertEquals("ES", store.settingsFlow.first().language)
        assertTrue(cache.cachedResults.isEmpty())
    }

    /** A key saved blank clears it, and with no key the resolver has nothing to resolve with. */
    @Test
    fun debridBlankKeyClearsTheResolver() = runBlocking {
        val store = container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore
        store.setEnabled(true)
        store.setPreferredResolver("torbox")
        store.saveValue(store.apiKey("torbox").name, "standin-key")
        assertTrue(store.settings.first().canResolvePlayableLinks)
        store.saveValue(store.apiKey("torbox").name, "")
        assertFalse(store.settings.first().canResolvePlayableLinks)
        assertEquals("•••••••-key", app.settings.maskedKey("standin-key"))
    }

    /** A stream whose cache state an earlier check gave keeps it when the next check asks TorBox only about the others. */
    @Test
    fun debridCheckKeepsAKnownCacheState() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val store = BellebexSettingsStore(DataStoreHolder(context), MutableStateFlow(77))
        store.setEnabled(true)
        store.setPreferredResolver("torbox")
        store.saveValue(store.apiKey("torbox").name, "standin-key")
        // TorBox finds the one hash it is asked about cached.
        val torbox = Proxy.newProxyInstance(TorboxApi::class.java.classLoader, arrayOf(TorboxApi::class.java)) { _, _, _ ->
            Response.success(TorboxEnvelopeDto(success = true, data = mapOf("bbb" to TorboxCachedItemDto())))
        } as TorboxApi
        val premiumize = Proxy.newProxyInstance(PremiumizeApi::class.java.classLoader, arrayOf(PremiumizeApi::class.java)) { _, _, _ -> null } as PremiumizeApi
        val known = Stream(infoHash = "aaa", bellebexCacheStatus = StreamBellebexCacheStatus(state = StreamBellebexCacheState.CACHED))
        val result = BellebexStreamResolver(store, BellebexCacheChecker(torbox, premiumize))
            .checkBellebexCache(listOf(AddonStreams(addonName = "a", addonLogo = null, streams = listOf(known, Stream(infoHash = "bbb")))))
        assertEquals(listOf(StreamBellebexCacheState.CACHED, StreamBellebexCacheState.CACHED),
            result.single().streams.map { it.bellebexCacheStatus?.state })
    }

    /** The essential rows' languages as the player settings read them back: a code or none as stored, null the device's again; forced subtitles. */
    @Test
    fun essentialLanguagesAreReadBackAsStored() = runBlocking {
        val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        store.setSubtitleLanguage("none")
        store.setForcedSubtitles(true)
        store.setPlaytorioPrefAudioLanguage("ja")
        store.settingsFlow.first().let {
            assertEquals("none", it.subtitleStyle.preferredLanguage)
            assertFalse(it.subtitleStyle.isPreferredLanguageSystemDefault)
            assertTrue(it.subtitleStyle.useForcedSubtitles)
            assertEquals("ja", it.preferredAudioLanguage)
        }
        store.setSubtitleLanguage(null)
        store.setPlaytorioPrefAudioLanguage(null)
        store.settingsFlow.first().let {
            assertTrue(it.subtitleStyle.isPreferredLanguageSystemDefault)
            assertEquals("device", it.preferredAudioLanguage)
        }
    }

    /** The playback rows' values as the store keeps them: the timeout and post-play threshold within their ranges, thresholds in half steps. */
    @Test
    fun playbackValuesAreKeptWithinWhatThePlayerReads() = runBlocking {
        val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        store.setStreamAutoPlayTimeout(9)
        store.setPostPlayThreshold(50)
        store.setNextEpisodeThresholdPercent(195)
        store.setNextEpisodeThresholdMinutes(5)
        val settings = store.settingsFlow.first()
        assertEquals(6, settings.streamAutoPlayTimeout)
        assertEquals(80, settings.postPlayRecommendationThreshold)
        assertEquals(97.5f, settings.movieThresholdPercent)
        assertEquals(2.5f, settings.skipSegmentsPercent)
    }
}
