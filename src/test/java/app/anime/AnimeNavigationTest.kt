package app.anime

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.MainActivity
import com.teltavan.tv.StartApp
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.anime.AnilistServer
import standin.animesites.AnimeSitesServer

/** From the program's start at teltavan://anime...: remote keys open a title, an episode's streams, and search. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AnimeNavigationTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val anilist = AnilistServer(listOf(
        AnilistServer.Media(7, "Frieren", listOf("Fantasy"), 2023, 28, 91, 500),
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
    }

    private fun launch(route: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://$route"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.press(code: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        StartApp.settle(10)
    }

    private fun await(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        StartApp.settle(1)
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theSpotlightOpensATitleWhoseEpisodeListsTheSitesStreams() {
        val activity = launch("anime")
        await(hasTestTag("anime_card:Frieren"))
        // The list's anchor holds focus; DOWN reaches the spotlight's Watch, the most popular title.
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        await(hasTestTag("episode:1") and isFocused())
        compose.onNodeWithTag("anime_detail_title").assertTextContains("Frieren")
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        await(hasTestTag("stream:Luna · SUB · 1080p") and isFocused())
        await(hasTestTag("stream:AniNeko · SUB · Mirror"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("stream:ReCloud · SUB")).fetchSemanticsNodes().isEmpty() }
    }

    @Test fun searchListsWhatTheTypedTextFinds() {
        val activity = launch("anime_search")
        await(hasTestTag("anime_search_message"))
        compose.onNodeWithTag("anime_search_message").assertTextContains("Type a title to search AniList")
        await(hasTestTag("anime_search_field") and isFocused())
        android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("fire".toCharArray())
            .forEach { activity.dispatchKeyEvent(it) }
        await(hasTestTag("anime_card:Fire Force"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("anime_card:Frieren")).fetchSemanticsNodes().isEmpty() }
    }
}
