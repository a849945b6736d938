package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.library2.WatchProgressOps
import app.player.PlayerViewModel
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.anime.AnilistServer
import standin.animesites.AnimeSitesServer

/** The anime jobs from the start: the sidebar's anime entry, then the remote's keys. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityAnimeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private var addons: AddonServer? = null

    private val anilist = AnilistServer(listOf(
        AnilistServer.Media(7, "Frieren", listOf("Fantasy"), 2023, 28, 91, 500, relations = mapOf(8 to "SIDE_STORY")),
        AnilistServer.Media(8, "Fire Force", listOf("Action"), 2019, 24, 80, 300),
    ))
    // ReCloud carries the title but is down: its streams are skipped, the others still listed.
    private val sites = AnimeSitesServer(listOf(AnimeSitesServer.Show(7, "Frieren", 28, sites = setOf("luna", "anineko", "recloud"))),
        down = setOf("recloud"))

    @Before fun start() {
        System.setProperty(AnilistService.BASE_URL_PROPERTY, anilist.start().baseUrl)
        System.setProperty(AnimeScraperService.BASE_URL_PROPERTY, sites.start().baseUrl)
    }

    @After fun stop() {
        System.clearProperty(AnilistService.BASE_URL_PROPERTY)
        System.clearProperty(AnimeScraperService.BASE_URL_PROPERTY)
        anilist.stop()
        sites.stop()
        addons?.stop()
    }

    /** The start as a user passes it, then the sidebar's fourth entry: anime home, its rows from AniList. */
    private fun openAnime(before: () -> Unit = {}, ready: SemanticsMatcher = hasTestTag("anime_card:Fire Force")) {
        addons = host.installAddon()
        host.launch()
        host.passTheStart()
        before()
        host.awaitFocus(hasText("Harbour Lights"))
        host.press(KeyEvent.KEYCODE_DPAD_LEFT)
        compose.onNodeWithText("Anime").assertIsDisplayed()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(ready).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun theSpotlightOpensATitleAndItsEpisodeList() {
        openAnime()
        // DOWN reaches the spotlight's Watch (the most popular title); its page lists the episodes, the first focused.
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        compose.onNodeWithTag("anime_detail_title").assertTextContains("Frieren")
    }

    @Test fun aTitlesRelatedTitleOpensItsPage() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        // Below the five rows of episodes 1-25, the related row: Fire Force, which opens its own page.
        repeat(5) { host.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        host.awaitFocus(hasTestTag("anime_card:Fire Force"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("anime_detail_title") and hasText("Fire Force")).fetchSemanticsNodes().isNotEmpty() }
        host.awaitFocus(hasTestTag("episode:1"))
    }

    @Test fun aBatchChipShowsItsEpisodes() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        // 28 episodes, two batches: UP reaches the chip of 1 - 25, RIGHT the chip of 26 - 28, which shows its episodes.
        host.press(KeyEvent.KEYCODE_DPAD_UP)
        host.awaitFocus(hasText("1 - 25"))
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:26"))
        host.waitForText("Episode 1", present = false)
    }

    @Test fun anEpisodeListsTheSitesStreamsAndSkipsASiteThatIsDown() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("stream:Luna · SUB · 1080p"))
        host.waitForText("AniNeko · SUB · Mirror")
        host.waitForText("ReCloud", present = false)
    }

    @Test fun anEpisodesStreamPlaysInThePlayerAndItsPlaceIsSaved() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("stream:Luna · SUB · 1080p"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Play"))
        // The player plays Luna's stream (two seconds); when it stops, the episode's place is kept under the title's anime id.
        val player = ViewModelProvider(host.playerView()!!.findViewTreeLifecycleOwner() as ViewModelStoreOwner)[PlayerViewModel::class.java].getPlayerState()
        assertEquals("${sites.baseUrl}/media/luna/7/1/sub.wav", player.getExoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val progress = host.container.progressRepositoryProvider.get() as WatchProgressOps
        compose.waitUntil(20_000) { host.frames(1); runBlocking { progress.fetchProgress("anime_7", "anime", 1, 1) }?.duration == 2_000L }
        assertEquals("Frieren", runBlocking { progress.fetchProgress("anime_7", "anime", 1, 1) }!!.title)
    }

    @Test fun aPlayedEpisodeShowsWatchedOnTheEpisodeList() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("stream:Luna · SUB · 1080p"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Play"))
        // Luna's two-second stream plays out; BACK hides the overlay, BACK leaves the player, BACK the stream list:
        // episode 1 says it was watched.
        val progress = host.container.progressRepositoryProvider.get() as WatchProgressOps
        compose.waitUntil(20_000) { host.frames(1); runBlocking { progress.fetchProgress("anime_7", "anime", 1, 1) }?.duration == 2_000L }
        host.press(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)
        host.awaitFocus(hasTestTag("stream:Luna · SUB · 1080p"))
        host.press(KeyEvent.KEYCODE_BACK)
        // The mark is inside the episode's button, whose semantics merge it: the unmerged tree holds it.
        val marked = { n: Int -> compose.onAllNodes(hasTestTag("episode_watched:$n"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { host.frames(1); marked(1) }
        assertEquals(false, marked(2))
    }

    /** Frieren's episode 3 begun, as the player keeps it. */
    private fun episodeBegun() = runBlocking {
        (host.container.progressRepositoryProvider.get() as WatchProgressOps).upsertProgress(WatchProgress("anime_7", "anime", "Frieren",
            videoId = "luna", season = 1, episode = 3, position = 60_000, duration = 1_440_000, lastWatched = 1), false)
    }

    @Test fun continueWatchingOpensTheBegunEpisodesTitle() {
        // The row pushes AniList's rows below the screen: the spotlight's Watch and the row are what show.
        openAnime(::episodeBegun, hasTestTag("continue_watching:Frieren:3"))
        host.waitForText("Watch")
        // Below the spotlight's Watch, the row's Edit, then its card.
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasTestTag("continue_watching:Frieren:3"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("episode:1"))
        compose.onNodeWithTag("anime_detail_title").assertTextContains("Frieren")
    }

    @Test fun inEditModeCenterRemovesTheEntryAndTheEmptyRowGoes() {
        openAnime(::episodeBegun, hasTestTag("continue_watching:Frieren:3"))
        host.waitForText("Watch")
        host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasTestTag("continue_watching_edit"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasTestTag("continue_watching:Frieren:3"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.waitForText("Continue watching", present = false)
        val progress = host.container.progressRepositoryProvider.get() as WatchProgressOps
        assertEquals(null, runBlocking { progress.fetchProgress("anime_7", "anime", 1, 3) })
    }

    /** UP from the list's anchor reaches the bar's search, which opens with its field focused. */
    private fun openSearch() {
        openAnime()
        host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("anime_search_field"))
    }

    @Test fun searchListsWhatTheTypedTextFinds() {
        // An empty query shows the screen's own prompt.
        openSearch()
        compose.onNodeWithTag("anime_search_message").assertTextContains("Type a title to search AniList")
        host.type("fire")
        compose.waitUntil(20_000) { host.frames(1); compose.onAllNodes(hasTestTag("anime_card:Fire Force")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(20_000) { host.frames(1); compose.onAllNodes(hasTestTag("anime_card:Frieren")).fetchSemanticsNodes().isEmpty() }
        // A result opens the title's page (the field keeps DOWN for its cursor, so the card is clicked).
        compose.onNodeWithTag("anime_card:Fire Force").performClick()
        compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("anime_detail_title") and hasText("Fire Force")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun genreAndYearChipsSearchWithoutAQuery() {
        openSearch()
        // TAB leaves the one-line field for the first genre chip: Action finds Fire Force alone.
        host.press(KeyEvent.KEYCODE_TAB)
        host.awaitFocus(hasText("Action"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitCard("Fire Force", without = "Frieren")
        // A second click lets the genre go; the year chip alone finds that year's title.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.onNodeWithText("2023").performClick()
        awaitCard("Frieren", without = "Fire Force")
    }

    private fun awaitCard(title: String, without: String) {
        compose.waitUntil(20_000) { host.frames(1); compose.onAllNodes(hasTestTag("anime_card:$title")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("anime_card:$without").assertDoesNotExist()
    }
}
