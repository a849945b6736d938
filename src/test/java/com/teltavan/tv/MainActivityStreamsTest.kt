package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.trakt.AddonRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.audio.Wav
import standin.bellebex.PremiumizeServer
import standin.bellebex.RealBellebexServer
import standin.bellebex.AllBellebexServer
import standin.skip.SegmentServer
import standin.tmdb.TmdbServer
import standin.zidoo.ZidooServer
import tmdb.TmdbBaseUrl
import standin.trakt.TraktServer
import app.trakt.TraktBaseUrl
import app.net.TraktHeadersInterceptor
import org.junit.BeforeClass
import standin.bellebex.TorboxServer
import standin.torrent.TorrServerStandIn
import com.teltavan.tv.core.torrent.TorrentSettings
import bellebex.BellebexProviders
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.PlayerType
import com.teltavan.tv.data.local.AutoPlayMode

/** The stream list from the start: home's card, the detail page's Play, the streams of every installed add-on. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityStreamsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    private fun install(server: AddonServer): AddonServer {
        runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
        return server
    }

    private val movies = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
            Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour-720.mp4", size = 524_288_000),
            Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4", size = 1_610_612_736),
        )),
        Title("tt0000002", "Quiet Shore", "2001", listOf("Drama")),
        Title("tt0000004", "Far Coast", "2010", listOf("Drama"), streams = listOf(Source("Watch on the site", "Far Coast", externalUrl = "https://example.org/far-coast"))),
    ))))

    /** A second add-on with streams for the same title. */
    private val extra = AddonServer("org.standin.extra", "Stand-in Extra", listOf(Catalog("movie", "more", "More Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Extra 4K", "Harbour Lights 2160p", url = "http://127.0.0.1:9/harbour-4k.mp4"))),
    ))))

    @Test
    fun playListsTheStreamsOfEveryAddonAsCardsWithTheirSizesAndCenterPlaysOne() {
        install(movies.start())
        install(extra.start())
        try {
            host.startAtHome()
            host.openStreams("Harbour Lights")
            // Each stream is a card (StreamCardContent) with its add-on and, by the badge settings' default, its size.
            host.awaitFocus(hasText("Stand-in 720p"))
            host.waitForText("Extra 4K")
            compose.onNodeWithText("Size: 500 MB").assertExists()
            compose.onNodeWithText("Size: 1.5 GB").assertExists()
            compose.onAllNodesWithText("Stand-in Extra").fetchSemanticsNodes().isNotEmpty().let(::check)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            movies.stop()
            extra.stop()
        }
    }

    /** With auto-play on the first stream in the playback settings, the list plays its first stream with no key pressed. */
    @Test
    fun autoPlayFirstStreamOpensThePlayerByItself() {
        install(movies.start())
        try {
            runBlocking { (host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore).setAutoPlayMode(AutoPlayMode.FIRST_STREAM) }
            host.startAtHome()
            host.openStreams("Harbour Lights")
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            movies.stop()
        }
    }

    /** An external stream (a web page) is handed to another app by intent, which Robolectric records. */
    @Test
    fun anExternalStreamOpensOutsideTheAppByIntent() {
        install(movies.start())
        try {
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Far Coast"))
            host.openStreams("Far Coast")
            host.awaitFocus(hasText("Watch on the site"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val started = Shadows.shadowOf(ApplicationProvider.getApplicationContext<TeltaVanApplication>()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("https://example.org/far-coast", started.dataString)
        } finally {
            movies.stop()
        }
    }

    @Test
    fun aTitleNoAddonHasStreamsForShowsTheCodesMessage() {
        install(movies.start())
        try {
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Quiet Shore"))
            host.openStreams("Quiet Shore")
            host.waitForText("Stream error detail no streams for ID")
        } finally {
            movies.stop()
        }
    }

    private val torrentHash = "6a9f0e1c2b3d4e5f60718293a4b5c6d7e8f90a1b"

    /** An add-on whose one stream is a torrent without a link, which only a debrid service can play. */
    private val torrents = AddonServer("org.standin.torrents", "Stand-in Torrents", listOf(Catalog("movie", "top", "Top Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Torrent 1080p", "Harbour Lights 1080p", infoHash = torrentHash.uppercase()))),
    ))))

    private val torbox = TorboxServer(listOf(TorboxServer.Torrent(torrentHash, "Harbour.Lights.1994", listOf(
        TorboxServer.File("sample.txt", "x".toByteArray()),
        TorboxServer.File("Harbour.Lights.1994.1080p.mkv", Wav.tone(2.0)),
    ))), apiKeys = setOf("tb-key"))

    // The debrid page's saves: the key, the service to resolve with, the switch on.
    private fun setTorboxKey(key: String, service: String = BellebexProviders.TORBOX.id) = runBlocking {
        val store = host.container.bellebexSettingsStoreProvider.get() as BellebexSettingsStore
        store.saveApiKey(service, key)
        store.setPreferredResolver(service)
        store.setEnabled(true)
    }

    private val premiumize = PremiumizeServer(listOf(TorboxServer.Torrent(torrentHash, "Harbour.Lights.1994", listOf(
        TorboxServer.File("Harbour.Lights.1994.1080p.mkv", Wav.tone(2.0)),
        TorboxServer.File("Harbour.Lights.1994.sample.mkv", Wav.tone(0.5)),
    ))), apiKeys = setOf("pm-key"))

    /** With Premiumize chosen instead, the same torrent resolves through Premiumize's direct download, its largest video file. */
    @Test
    fun aCachedTorrentResolvesThroughPremiumizeAndPlays() {
        install(torrents.start())
        premiumize.start()
        try {
            setTorboxKey("pm-key", BellebexProviders.PREMIUMIZE.id)
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Torrent 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { host.frames(1); premiumize.downloads.isNotEmpty() }
            assertEquals("$torrentHash/0", premiumize.downloads.first())
        } finally {
            torrents.stop()
            premiumize.stop()
        }
    }

    /** A key Premiumize refuses: its message shows above the list and nothing plays. */
    @Test
    fun aWrongPremiumizeKeyShowsPremiumizesMessage() {
        install(torrents.start())
        premiumize.start()
        try {
            setTorboxKey("wrong", BellebexProviders.PREMIUMIZE.id)
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Torrent 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Not logged in. Check your API key.")
            assertEquals(0, compose.onAllNodesWithTag("player").fetchSemanticsNodes().size)
        } finally {
            torrents.stop()
            premiumize.stop()
        }
    }

    // The torrent a debrid service holds: a sample and the film.
    private val held = listOf(TorboxServer.Torrent(torrentHash, "Harbour.Lights.1994", listOf(
        TorboxServer.File("Harbour.Lights.1994.sample.mkv", Wav.tone(0.5)), TorboxServer.File("Harbour.Lights.1994.1080p.mkv", Wav.tone(2.0)))))

    /** CENTER on a debrid-aware add-on's torrent naming [service], its [key] saved: the first file the service then serves. */
    private fun playAddonTorrentThrough(service: String, key: String, downloads: List<String>): String {
        val addon = install(AddonServer("org.standin.rd", "Stand-in Debrid", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Debrid 1080p", "Harbour Lights 1080p", infoHash = torrentHash, service = service))),
        )))).start())
        try {
            setTorboxKey(key, service)
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Debrid 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); downloads.isNotEmpty() }
            return downloads.first()
        } finally {
            addon.stop()
        }
    }

    /** Real-Bellebex: the magnet added, the largest video file selected (counted from 1), its link unrestricted and played. */
    @Test
    fun anAddonsRealBellebexTorrentResolvesThroughItAndPlays() {
        val rd = RealBellebexServer(held, setOf("rd-key")).start()
        try {
            assertEquals("$torrentHash/2", playAddonTorrentThrough(BellebexProviders.REAL_BELLEBEX.id, "rd-key", rd.downloads))
        } finally {
            rd.stop()
        }
    }

    /** All-Bellebex: the magnet uploaded, ready, the largest video file's link unlocked and played. */
    @Test
    fun anAddonsAllBellebexTorrentResolvesThroughItAndPlays() {
        val ad = AllBellebexServer(held, setOf("ad-key")).start()
        try {
            assertEquals("$torrentHash/1", playAddonTorrentThrough(BellebexProviders.ALL_BELLEBEX.id, "ad-key", ad.downloads))
        } finally {
            ad.stop()
        }
    }

    /** With a TorBox key set, a torrent TorBox holds resolves to its link (the largest video file) and the player opens on it. */
    @Test
    fun aCachedTorrentResolvesThroughTheDebridServiceAndPlays() {
        install(torrents.start())
        torbox.start()
        try {
            setTorboxKey("tb-key")
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Torrent 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            // The player asks the service's link for the video file (file 1, not the text file).
            compose.waitUntil(10_000) { host.frames(1); torbox.downloads.isNotEmpty() }
            assertEquals("1/1", torbox.downloads.first())
        } finally {
            torrents.stop()
            torbox.stop()
        }
    }

    /**
     * With no debrid service, a torrent waits on the P2P consent; Enable turns P2P on, the torrent server preloads the
     * torrent (its peers and speed shown) and the player opens on the server's link.
     */
    @Test
    fun aTorrentPlaysThroughTheTorrentServerOnceP2pIsAllowed() {
        install(torrents.start())
        val server = TorrServerStandIn(listOf(TorboxServer.Torrent(torrentHash, "Harbour.Lights.1994", listOf(
            TorboxServer.File("sample.txt", "x".toByteArray()),
            TorboxServer.File("Harbour.Lights.1994.1080p.wav", Wav.tone(2.0)),
        ))), bytesPerSecond = 16_000).start()
        try {
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Torrent 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("P2P consent enable"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Player torrent peer info: 12, 30")
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { host.frames(1); server.streamed.isNotEmpty() }
            // The largest file, the video (the server counts from 1).
            assertEquals("$torrentHash/2", server.streamed.first())
            assertTrue(runBlocking { (host.container.torrentSettingsProvider.get() as TorrentSettings).settings.first().p2pEnabled })
        } finally {
            torrents.stop()
            server.stop()
        }
    }

    /** A key the service refuses: the stream stays listed and the service's reason shows; nothing plays. */
    @Test
    fun aWrongDebridKeyShowsTheServicesReason() {
        install(torrents.start())
        torbox.start()
        try {
            setTorboxKey("wrong")
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Torrent 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Invalid API key.")
            assertEquals(0, compose.onAllNodesWithTag("player").fetchSemanticsNodes().size)
        } finally {
            torrents.stop()
            torbox.stop()
        }
    }

    /**
     * A title whose intro the segment service knows (0:00 to 0:40): the player asks for it by the TMDB id TMDB's find gives
     * the add-on's IMDb id. The tone plays out at once under Robolectric, so the test goes back into the intro as a user
     * would: CENTER pauses, BACK hides the overlay, LEFT seeks back 10 s a press; there "Skip intro" shows, and CENTER
     * seeks to the intro's end.
     */
    @Test
    fun aKnownIntroShowsItsSkipLabelAndCenterSeeksPastIt() {
        val tone = AddonServer("org.standin.tone", "Stand-in Tone", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Tone 1080p", "Harbour Lights 1080p", toneSeconds = 60.0))),
        ))))
        val segments = SegmentServer(listOf(SegmentServer.Title(278, parts = mapOf("intro" to SegmentServer.Part(0, 40_000))))).start()
        install(tone.start())
        try {
            host.startAtHome()
            host.openStreams("Harbour Lights")
            host.awaitFocus(hasText("Tone 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The tone plays out as the simulated clock runs (Robolectric's audio track takes it at once), most often within
            // the press's frames; but when ExoPlayer meets the stream's end with a playhead it read earlier in the same simulated
            // millisecond (it reads it at most every 5 ms), it plays the rest out at the clock's pace: up to 60 s, 3,750 frames. The
            // wait is counted in frames, which a loaded machine doesn't shorten as it does a wall-clock timeout, and says where the
            // player stood if it never ends.
            var frames = 0
            while (host.playerView()?.player?.playbackState != androidx.media3.common.Player.STATE_ENDED) {
                val player = host.playerView()?.player
                assertTrue("not ended after $frames frames: state ${player?.playbackState} at ${player?.currentPosition} ms, error ${player?.playerError}", frames++ < 6_000)
                host.frames(1)
            }
            assertTrue(segments.requests.toString(), segments.requests.any { "tmdb_id=278&type=movie" in it })
            // (Home's hero asks TMDB of the other titles it shows too; the stand-in is the class's.)
            assertTrue(tmdb.requests.toString(), "find/tt0111161" in tmdb.requests)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT)
            host.waitForText("Skip intro")
            // The player plays on after a seek, so a frame (16 ms) may pass before the position is read.
            host.playerView()!!.player!!.currentPosition.let { assertTrue("at $it ms", it in 30_000L..30_100L) }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Skip intro", present = false)
            host.playerView()!!.player!!.currentPosition.let { assertTrue("at $it ms", it in 40_000L..40_100L) }
        } finally {
            tone.stop()
            segments.stop()
        }
    }

    private val series = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series", listOf(
        Title("tt0000003", "Tide Line", "2019", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2),
            streams = listOf(Source("Episode 1080p", "Tide Line 1080p", url = "http://127.0.0.1:9/tide-line.mkv"))),
    ))))

    /**
     * With the external player and next episode chosen in the playback settings, the stream goes to the external
     * player; when it returns having played the episode to its end, the progress is saved and scrobbled to Trakt
     * (signed in), and the next episode's streams open.
     */
    @Test
    fun anEpisodeTheExternalPlayerFinishedOpensTheNextEpisodesStreams() {
        install(series.start())
        try {
            runBlocking {
                val settings = host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore
                settings.setPlayerPreference(PlayerType.EXTERNAL)
                settings.setStreamAutoPlayNextEpisodeEnabled(true)
            }
            host.startAtHome("Tide Line")
            // Signed in to Trakt as the user who entered the code (the tracking tests connect through the screens).
            val trakt = host.container.apiCallRunnerProvider.get() as app.trakt.ApiCallRunner
            runBlocking {
                assertTrue(trakt.startDeviceAuth().isSuccess)
                traktServer.approve(trakt.currentAuthState().userCode!!, "viewer")
                assertTrue(trakt.pollDeviceToken())
            }
            host.openStreams("Tide Line")
            host.awaitFocus(hasText("Episode 1080p"))
            host.waitForText("S1E1")
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val shadow = Shadows.shadowOf(host.activity)
            val started = shadow.nextStartedActivityForResult
            assertEquals("http://127.0.0.1:9/tide-line.mkv", started.intent.dataString)
            // The player returns at the end of the episode.
            shadow.receiveResult(started.intent, android.app.Activity.RESULT_OK,
                Intent().putExtra("position", 3_000_000L).putExtra("duration", 3_000_000L))
            host.waitForText("S1E2")
            // The episode's progress, as the player reported it.
            val saved = runBlocking { (host.container.progressRepositoryProvider.get() as app.library2.WatchProgressOps).observeProgressEntries().first() }
            assertEquals(listOf(3_000_000L), saved.filter { it.contentId == "tt0000003" && it.episode == 1 }.map { it.position })
            // A start and a stop at 100 %, a play of the episode on Trakt.
            compose.waitUntil(10_000) { host.frames(1); traktServer.history.isNotEmpty() }
            assertEquals(listOf(Triple("Tide Line", 1, 1)), traktServer.history.map { Triple(it.title.title, it.season, it.number) })
        } finally {
            series.stop()
        }
    }

    /** A Zidoo player returns no position: the device's local API (its stand-in) is asked, and the episode's place is saved. */
    @Test
    fun aZidooPlayersPlaceIsAskedOfTheDevice() {
        val device = ZidooServer().start()
        install(series.start())
        try {
            runBlocking { (host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore).setPlayerPreference(PlayerType.EXTERNAL) }
            host.startAtHome("Tide Line")
            host.openStreams("Tide Line")
            host.awaitFocus(hasText("Episode 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val shadow = Shadows.shadowOf(host.activity)
            val started = shadow.nextStartedActivityForResult
            device.play(ZidooServer.Video(started.intent.dataString!!, 1_200_000L, 3_000_000L))
            shadow.receiveResult(started.intent, android.app.Activity.RESULT_OK, null)
            val progress = host.container.progressRepositoryProvider.get() as app.library2.WatchProgressOps
            compose.waitUntil(10_000) {
                host.frames(1)
                runBlocking { progress.observeProgressEntries().first() }.any { it.contentId == "tt0000003" && it.position == 1_200_000L }
            }
        } finally {
            series.stop()
            device.stop()
        }
    }

    companion object {
        /** TMDB, knowing Harbour Lights by its IMDb id (the graph builds its client with the application, so it starts first). */
        lateinit var tmdb: TmdbServer

        /** Trakt, knowing Tide Line's episodes. */
        lateinit var traktServer: TraktServer

        @BeforeClass @JvmStatic fun startTmdb() {
            tmdb = TmdbServer(listOf(TmdbServer.Title(278, tv = false, imdbId = "tt0111161", name = "Harbour Lights"))).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
            traktServer = TraktServer("standin-client", listOf(TraktServer.Title(30, "Tide Line", 2019, imdb = "tt0000003", episodes = listOf(1 to 1, 1 to 2), runtime = 50))).start()
            System.setProperty(TraktBaseUrl.PROPERTY, traktServer.baseUrl)
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
        }
    }
}
