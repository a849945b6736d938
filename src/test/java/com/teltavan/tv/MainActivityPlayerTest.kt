package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import app.player.PlayerViewModel
import app.player.PlayerViewModel2
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ProfilePreferences
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.SubtitleFile
import standin.addons.AddonServer.Title

/** The player from the start: home's card, Play, the stream, then the player's own overlay. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityPlayerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    // Home's card, the detail page's Play, the first stream: the player, its play button focused (named Pause once a tone plays).
    private fun reachThePlayer() {
        host.startAtHome()
        host.openStreams("Harbour Lights")
        host.awaitFocus(hasText("Stand-in 1080p"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Play") or hasContentDescription("Pause"))
    }

    // The route's view model: the player view's lifecycle owner is the route's back stack entry.
    private fun playerModel(): PlayerViewModel2 =
        ViewModelProvider(host.playerView()!!.findViewTreeLifecycleOwner() as ViewModelStoreOwner)[PlayerViewModel::class.java].getPlayerState()

    private fun subtitle(label: String, language: String) = Tracks.Group(
        TrackGroup(Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLabel(label).setLanguage(language).build()),
        false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(false))

    /** Subtitles by language: the language rail counts each language's tracks, CENTER lists them in the next rail, CENTER plays one. */
    @Test
    fun subtitlesAreChosenByLanguageThenByTrack() {
        val server = host.installAddon()
        try {
            reachThePlayer()
            // Robolectric decodes nothing: the stream's tracks reach the view model as the player lists them.
            val model = playerModel()
            model.publishTracks(Tracks(listOf(subtitle("Complet", "fr"), subtitle("Full", "en"), subtitle("SDH", "en"))))
            openTheSubtitles()
            // English's card says it has two tracks.
            compose.onNode(hasText("English") and hasText("2")).assertExists()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("English"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("SDH")
            // RIGHT reaches the language's tracks, DOWN the second.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Full"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("SDH"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); model.getStatusFlow().value.selectedSubtitleIndex == 2 }
            assertEquals("SDH", chosenLabel())
        } finally {
            server.stop()
        }
    }

    // The label of the track the player was told to play (its one override).
    private fun chosenLabel() = host.playerView()!!.player!!.trackSelectionParameters.overrides.values.single()
        .let { it.mediaTrackGroup.getFormat(it.trackIndices.single()).label }

    // The subtitle button, once the tracks are in, RIGHT from play; its rail takes focus at None.
    private fun openTheSubtitles() {
        compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasContentDescription("Subtitles")).fetchSemanticsNodes().isNotEmpty() }
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        host.awaitFocus(hasContentDescription("Subtitles"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasText("None"))
    }

    // From the play button: the subtitle button, then its language rail's Style & Delay; focus on the size stepper's minus.
    private fun openTheStyleRail(model: PlayerViewModel2) {
        model.publishTracks(Tracks(listOf(subtitle("Full", "en"))))
        openTheSubtitles()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("minus"))
    }

    private fun storedStyle(model: PlayerViewModel2) = runBlocking { model.playerSettingsDataStore.settingsFlow.first().subtitleStyle }

    // The size stepper's plus (RIGHT from the minus): 110 %, stored.
    private fun growTheSize(model: PlayerViewModel2) {
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        host.awaitFocus(hasContentDescription("plus"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); storedStyle(model).size == 110 }
    }

    /** The style rail's look is stored in the profile's player settings, and the next visit starts from it. */
    @Test
    fun theSubtitleStyleIsStoredAndHoldsOnTheNextVisit() {
        val server = host.installAddon()
        try {
            reachThePlayer()
            val model = playerModel()
            openTheStyleRail(model)
            growTheSize(model)
            // BACK closes the rails, BACK hides the overlay, BACK leaves the player for the stream list; CENTER plays the stream again.
            host.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasContentDescription("Play"))
            val next = playerModel()
            compose.waitUntil(10_000) { host.frames(1); next.getStatusFlow().value.subtitleStyle.size == 110f }
            openTheStyleRail(next)
            compose.onNode(hasTestTag("stepper_value") and hasText("110%")).assertExists()
        } finally {
            server.stop()
        }
    }

    /** Reset Defaults, the style rail's last entry, stores the default look again. */
    @Test
    fun resetDefaultsStoresTheDefaultStyle() {
        val server = host.installAddon()
        try {
            reachThePlayer()
            val model = playerModel()
            openTheStyleRail(model)
            growTheSize(model)
            // DOWN through the rail's colours, outline, bold, position and delay to its last entry.
            repeat(6) { host.press(KeyEvent.KEYCODE_DPAD_DOWN) }
            host.awaitFocus(hasText("Reset Defaults"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); storedStyle(model).size == 100 && model.getStatusFlow().value.subtitleStyle.size == 100f }
        } finally {
            server.stop()
        }
    }

    private fun audio(label: String?, language: String) = Tracks.Group(
        TrackGroup(Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLabel(label).setLanguage(language).setChannelCount(6).setSampleRate(48_000).build()),
        false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(false))

    /** The audio rail: a card per track, by its label or its language, with codec, channels and rate; CENTER plays one. */
    @Test
    fun anAudioTrackIsChosenFromTheAudioRail() {
        val server = host.installAddon()
        try {
            reachThePlayer()
            val model = playerModel()
            model.publishTracks(Tracks(listOf(audio(null, "en"), audio("Commentary", "en"))))
            // No subtitles: the audio button is the first RIGHT from play.
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasContentDescription("Audio tracks")).fetchSemanticsNodes().isNotEmpty() }
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasContentDescription("Audio tracks"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("English"))
            compose.onNode(hasText("English") and hasText("${MimeTypes.AUDIO_AAC} \u2022 6 ch \u2022 48 kHz")).assertExists()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Commentary"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); model.getStatusFlow().value.audioTracks[1].isSelected }
            assertEquals("Commentary", chosenLabel())
        } finally {
            server.stop()
        }
    }

    @Test
    fun theOverlaysPlayButtonPausesAndTheTimelineSeeksTenSecondsAPress() {
        // The stream's address answers nothing: the player stays at the start, waiting, as the README's start does.
        val server = host.installAddon()
        try {
            reachThePlayer()
            val player = host.playerView()!!.player!!
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertFalse(player.playWhenReady)
            // UP reaches the timeline; RIGHT twice moves its preview 20 s, each release seeks there.
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasTestTag("player_timeline"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            compose.waitUntil(10_000) { host.frames(1); player.currentPosition == 20_000L }
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("player_time") and hasText("00:20")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
        }
    }

    /**
     * The overlay's title block (the first commit's EpisodeInfoContent) over a series' episode: the episode's name, its season
     * and number with the language of the subtitles playing, the show's name, and the source it plays.
     */
    @Test
    fun theOverlayNamesTheEpisodeItsSubtitleLanguageAndItsSource() {
        val server = seriesServer()
        try {
            reachTheFirstEpisode(server)
            compose.waitUntil(10_000) { host.frames(1); info("Episode 1") && info("S1 E1") && info("Tide Line") && info("via Episode 1080p") }
            // Spanish subtitles chosen: their language joins the episode's line.
            val model = playerModel()
            model.publishTracks(Tracks(listOf(subtitle("Full", "en"), subtitle("Completos", "es"))))
            model.selectSubtitleTrack("1")
            compose.waitUntil(10_000) { host.frames(1); info("S1 E1 • Spanish") }
        } finally {
            server.stop()
        }
    }

    // A series with two episodes, each offering one stream that answers nothing.
    private fun seriesServer() = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series", listOf(
        Title("tt0000003", "Tide Line", "2019", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2),
            streams = listOf(Source("Episode 1080p", "Tide Line 1080p", url = "http://127.0.0.1:9/tide-line.mkv"))))))).start()

    // Home's Tide Line, Play: its first episode's stream in the player, the play button focused.
    private fun reachTheFirstEpisode(server: AddonServer) {
        runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
        host.startAtHome("Tide Line")
        host.openStreams("Tide Line")
        host.awaitFocus(hasText("Episode 1080p"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Play"))
    }

    private fun info(text: String) = compose.onAllNodes(hasTestTag("player_info"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() &&
        compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** The control bar's next episode (RIGHT from play) plays the series' next episode: its first source, its name and number. */
    @Test
    fun theNextEpisodeButtonPlaysTheNextEpisode() {
        val server = seriesServer()
        try {
            reachTheFirstEpisode(server)
            val first = host.playerView()!!.player!!
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasContentDescription("Next episode"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); info("Episode 2") && info("S1 E2") && info("via Episode 1080p") }
            assertEquals(2, playerModel().currentEpisode)
            compose.waitUntil(10_000) { host.frames(1); host.playerView()!!.player.let { it != null && it !== first && it.currentMediaItem != null } }
            // The last episode has no next one: the button goes.
            assertEquals(0, compose.onAllNodes(hasContentDescription("Next episode")).fetchSemanticsNodes().size)
        } finally {
            server.stop()
        }
    }

    /** BACK, once the overlay is hidden, leaves an episode for its series' page (past the stream list), focus on that episode. */
    @Test
    fun backFromAnEpisodeReturnsToItsSeriesPage() {
        val server = seriesServer()
        try {
            reachTheFirstEpisode(server)
            host.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasText("Drama")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(0, compose.onAllNodes(hasText("Episode 1080p")).fetchSemanticsNodes().size)
            host.awaitFocus(hasText("Episode 1"))
        } finally {
            server.stop()
        }
    }

    /** The control bar's Episodes opens the series' episodes in a rail, the one playing first and marked; CENTER plays one. */
    @Test
    fun theEpisodesRailPlaysTheEpisodeChosen() {
        val server = seriesServer()
        try {
            reachTheFirstEpisode(server)
            // Play, next episode, sources, engine switch, episodes.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasContentDescription("Episodes"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("S1 E1"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("S1 E2"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); info("Episode 2") && info("S1 E2") }
            host.awaitFocus(hasContentDescription("Play"))
        } finally {
            server.stop()
        }
    }

    /** Two sources, neither answering: the player tries the first again, moves on to the second, then says all failed. */
    @Test
    fun aSourceThatFailsToStartMovesOnToTheNextAndAllFailingSaysSo() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
                Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"),
                Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour-720.mp4"))))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            reachThePlayer()
            // Until a stream plays, the loading overlay (LoadingOverlayLambda) shows over the title's backdrop.
            compose.onNodeWithTag("player_loading", useUnmergedTree = true).assertExists()
            assertEquals(true, playerModel().getStatusFlow().value.backdrop?.endsWith("/background/tt0111161.png"))
            val message = { text: String -> compose.onAllNodes(hasTestTag("player_message") and hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // The failover says which source failed and which comes next until the next one's player buffers (then the listener's
            // "Buffering…" stands), so each loading message is taken as it is set; then the next source is the one playing.
            val model = playerModel()
            val said = java.util.Collections.synchronizedList(ArrayList<String>())
            val recording = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
                model.getStatusFlow().collect { state -> state.loadingMessage?.let { said += it } }
            }
            try {
                compose.waitUntil(60_000) { host.frames(1); said.any { it.startsWith("Stand-in 1080p failed, trying Stand-in 720p") } }
            } finally {
                recording.cancel()
            }
            compose.waitUntil(60_000) { host.frames(1); model.getExoPlayer()?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/harbour-720.mp4") }
            compose.waitUntil(60_000) { host.frames(1); message("All sources failed to load") }
            // Every source failed: the overlay gives way to the message.
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("player_loading"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        } finally {
            server.stop()
        }
    }

    /**
     * The languages chosen in settings from the start (the essential playback rows: subtitle language es, audio language es)
     * are the tracks the player opens a stream on, on a new start: of English and Spanish audio and subtitles, the Spanish ones.
     */
    @Test
    fun theLanguagesChosenInSettingsAreTheTracksAStreamOpensOn() {
        val server = host.installAddon()
        val modes = host.container.experienceModeStoreProvider.get() as ExperienceModeStore
        val store = host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        try {
            // The essential experience as the advanced category's switch writes it; LEFT into the sidebar, settings, playback.
            host.startAtHome()
            runBlocking { modes.saveMode(ExperienceMode.ESSENTIAL) }
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                *IntArray(5) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Autoplay stream selection"))
            // The subtitle language's list: None, the device's, en, es; a choice gives focus back to the first row.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Essential subtitle language"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Autoplay stream selection"))
            // The audio language's list: the device's, en, es.
            host.press(*IntArray(5) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.awaitFocus(hasText("Essential audio language"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first() }.let { it.preferredAudioLanguage == "es" && it.subtitleStyle.preferredLanguage == "es" } }
            host.controller.pause().stop().destroy()
            reachThePlayer()
            val model = playerModel()
            model.publishTracks(Tracks(listOf(audio(null, "en"), audio(null, "es"), subtitle("Full", "en"), subtitle("Completos", "es"))))
            compose.waitUntil(10_000) { host.frames(1); model.getStatusFlow().value.let { it.selectedAudioIndex == 1 && it.selectedSubtitleIndex == 1 } }
            val chosen = host.playerView()!!.player!!.trackSelectionParameters.overrides.values
                .map { it.mediaTrackGroup.getFormat(it.trackIndices.single()) }
            assertEquals(listOf("es", "es"), chosen.map { it.language })
            assertEquals("Completos", chosen.single { it.sampleMimeType == MimeTypes.TEXT_VTT }.label)
        } finally {
            server.stop()
        }
    }

    /** A stored audio language reaches the player playing as it changes (PlayerStateCollector): its track choice prefers it, then the device's. */
    @Test
    fun aStoredAudioLanguageReachesThePlayerPlaying() {
        val server = host.installAddon()
        val store = host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        try {
            reachThePlayer()
            // Every player view's languages: while home goes, its hero trailer's view may still stand before the route's.
            fun languages(view: android.view.View = host.activity.window.decorView): List<List<String>> =
                listOfNotNull((view as? androidx.media3.ui.PlayerView)?.player?.trackSelectionParameters?.preferredAudioLanguages) +
                    ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { languages(g.getChildAt(it)) } } ?: emptyList())
            compose.waitUntil(10_000) { host.frames(1); listOf("en") in languages() }
            runBlocking { store.setPlaytorioPrefAudioLanguage("es") }
            compose.waitUntil(10_000) { host.frames(1); listOf("es", "en") in languages() }
        } finally {
            runBlocking { store.setPlaytorioPrefAudioLanguage(null) }
            server.stop()
        }
    }

    /**
     * The add-on's subtitles of the stream playing (a tone the add-on stand-in plays, with English and Spanish subtitles) are
     * listed beside its own tracks; with settings' subtitle language es the Spanish ones are chosen and their cue shows.
     */
    @Test
    fun theStreamsAddonSubtitlesAreListedAndTheSettingsLanguageShows() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
                Source("Stand-in 1080p", "Harbour Lights 1080p", toneSeconds = 30.0, subtitles = listOf(
                    SubtitleFile("en", "The tide is coming in."), SubtitleFile("es", "Sube la marea."))))))))).start()
        val store = host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        try {
            runBlocking {
                (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                store.setSubtitleLanguage("es")
            }
            reachThePlayer()
            val model = playerModel()
            compose.waitUntil(30_000) { host.frames(1); model.getStatusFlow().value.subtitleTracks.mapNotNull { it.language }.containsAll(listOf("en", "es")) }
            compose.waitUntil(10_000) { host.frames(1); model.getStatusFlow().value.let { it.subtitleTracks.getOrNull(it.selectedSubtitleIndex)?.language == "es" } }
            val player = host.playerView()!!.player!!
            compose.waitUntil(30_000) { host.frames(1); player.currentCues.cues.any { it.text.toString() == "Sube la marea." } }
            forgetThePlace("tt0111161")
        } finally {
            server.stop()
        }
    }

    /**
     * Style & Delay's delay moves the cues: at -1 s the add-on's cue, from 2 s of the tone on, shows with the player paused
     * at 1.5 s.
     */
    @Test
    fun theSubtitleDelayMovesTheCues() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0000012", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p",
                toneSeconds = 30.0, subtitles = listOf(SubtitleFile("en", "The tide is coming in.", from = 2))))))))).start()
        try {
            runBlocking {
                (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                (host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore).setSubtitleLanguage("en")
            }
            reachThePlayer()
            val model = playerModel()
            compose.waitUntil(30_000) { host.frames(1); model.getStatusFlow().value.let { it.subtitleTracks.getOrNull(it.selectedSubtitleIndex)?.language == "en" } }
            // Style & Delay (the language rail's second entry), then DOWN past size, colour, outline, bold and position to the delay's
            // row (its plus), LEFT to its minus.
            openTheSubtitles()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasContentDescription("minus"))
            for (i in 0 until 8) if (!delayRowFocused()) host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            host.awaitFocus(hasContentDescription("minus"))
            repeat(4) { host.press(KeyEvent.KEYCODE_DPAD_CENTER) }
            compose.waitUntil(10_000) { host.frames(1); model.getStatusFlow().value.subtitleStyle.subtitleDelayMs == -1_000L }
            val player = host.playerView()!!.player!!
            // The tone may have played to its end (the host's audio takes no time) before its subtitles joined it there; media3
            // then loads no cue that ended before that place, even after a seek back, so the cue runs on past the end. It may
            // show there already: only the cues the renderers give after the seek count.
            var shown = false
            player.addListener(object : Player.Listener {
                override fun onCues(cueGroup: CueGroup) { shown = shown || cueGroup.cues.any { it.text.toString() == "The tide is coming in." } }
            })
            player.pause()
            player.seekTo(1_500L)
            compose.waitUntil(30_000) { host.frames(1); shown }
            forgetThePlace("tt0000012")
        } finally {
            server.stop()
        }
    }

    /** With the stored "strip SDH" switch on, the route's text renderers (through SubtitleFilterOutput) drop a cue's sound description. */
    @Test
    fun theStripSdhSwitchDropsTheSoundDescription() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0000013", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p",
                toneSeconds = 30.0, subtitles = listOf(SubtitleFile("en", "[Waves crash] The tide is coming in."))))))))).start()
        val store = host.container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        // The switch has no settings row in the build yet: stored under the key SettingsEmitter reads it by.
        val prefs = PlayerSettingsStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.get(store) as ProfilePreferences
        try {
            runBlocking {
                (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                store.setSubtitleLanguage("en")
                prefs.set(store.dvLayerAuto, true)
            }
            reachThePlayer()
            val player = host.playerView()!!.player!!
            compose.waitUntil(30_000) { host.frames(1); player.currentCues.cues.any { it.text.toString() == "The tide is coming in." } }
            forgetThePlace("tt0000013")
        } finally {
            runBlocking { prefs.set(store.dvLayerAuto, false) }
            server.stop()
        }
    }

    // The focused node's row shows the delay ("0s"; the size shows a percentage, the position a bare number).
    private fun delayRowFocused() = compose.onAllNodes(isFocused(), useUnmergedTree = true).fetchSemanticsNodes()
        .any { node -> node.parent?.children.orEmpty().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "0s" } == true } }

    // Harbour Lights (under [id], so the place one test saves opens no other's) as a tone the add-on plays, with [subtitles] from the
    // add-on's subtitles resource (none with the stream).
    private fun addonWithSubtitles(id: String, vararg subtitles: SubtitleFile) = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top",
        "Top Movies", listOf(Title(id, "Harbour Lights", "1994", listOf("Drama"), subtitles = subtitles.toList(),
            streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", toneSeconds = 120.0))))))).start()

    // The stream is taken off the player (so leaving saves no place) and the place saved so far is removed, after the saves
    // already taken: else home's continue-watching row would open the next test's player on this title.
    private fun forgetThePlace(id: String) {
        val model = playerModel()
        host.playerView()!!.player!!.clearMediaItems()
        runBlocking { model.auxiliaryScope!!.launch { model.watchProgressRepository.removeProgress(id, null, null) }.join() }
    }

    /** The add-on's own subtitles of the title (its subtitles resource) are listed in the subtitle rail under the add-on's name, and chosen there. */
    @Test
    fun theAddonsSubtitlesAreListedUnderItsNameAndChosen() {
        val server = addonWithSubtitles("tt0000011", SubtitleFile("fr", "La marée monte."))
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            reachThePlayer()
            openTheSubtitles()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("French"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Stand-in Movies"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); playerModel().getStatusFlow().value.let { it.subtitleTracks.getOrNull(it.selectedSubtitleIndex)?.language == "fr" } }
            assertEquals("Stand-in Movies", chosenLabel())
            forgetThePlace("tt0000011")
        } finally {
            server.stop()
        }
    }
}
