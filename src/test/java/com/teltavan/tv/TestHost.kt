package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ServiceContainer
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/**
 * The tests' shared host: MainActivity started as Android starts it (or at a deep link, as a launcher
 * opens one), then only the remote's keys and typed text, with frames that let the stand-ins answer.
 */
class TestHost(private val compose: ComposeTestRule) {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var activity: MainActivity

    val container get() = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer

    /** Frames that also let real time pass, so the stand-ins' answers (loopback HTTP) come in. */
    fun frames(n: Int) = repeat(n) { StartApp.settle(1, realTime = true); compose.mainClock.advanceTimeBy(16L) }

    /** The program's start; a TV starts out of touch mode, so the remote's keys move focus. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        controller = Robolectric.buildActivity(MainActivity::class.java,
            intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup()
        activity = controller.get()
        StartApp.settle(60)
        return activity
    }

    /** The start at a deep link, teltavan://[route]. */
    fun open(route: String) = launch(Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://$route")))

    fun press(vararg codes: Int) = codes.forEach {
        val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        if (!handled) StartApp.restoreDefaultFocus(activity, it)
        frames(20)
    }

    fun type(text: String) {
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        frames(20)
    }

    fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        frames(1)
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

    /** Runs frames until the node [matcher] names holds focus, as a key then reaches it. */
    fun awaitFocus(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        frames(1)
        compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** The title's page, opened from a card: the hero's meta line names [genre], and its Play (the title's name on it) holds focus. */
    fun awaitTitlePage(title: String, genre: String = "Drama") {
        compose.waitUntil(10_000) { frames(1); compose.onAllNodesWithText(genre).fetchSemanticsNodes().isNotEmpty() }
        awaitFocus(hasText(title))
    }

    /** Keys that open a page with animations: each followed by 60 frames, the looper and Compose's clock idle in between. */
    fun pressInFrames(vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        repeat(60) { frames(1); compose.waitForIdle() }
    }

    /** The program's start, passed, to home with its first card [card] focused. */
    fun startAtHome(card: String = "Harbour Lights"): MainActivity {
        launch()
        passTheStart()
        awaitFocus(hasText(card))
        return activity
    }

    /** CENTER on the focused card of [title], then its page's Play: the stream list. */
    fun openStreams(title: String) {
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitTitlePage(title)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /** The player's view in the window, where its ExoPlayer is read. */
    fun playerView(view: View = activity.window.decorView): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    /** Passes the start as a user does: the splash's second, then DPAD_CENTER on the picker's focused profile. */
    fun passTheStart() {
        compose.mainClock.advanceTimeBy(1_000)
        awaitFocus(hasTestTag("profile_1"))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /** An add-on with one title and its stream, installed as a user installs one. */
    fun installAddon(): AddonServer {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), description = "Two men and a long sentence.",
                streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4")))), searchable = true))).start()
        runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
        return server
    }
}
