package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.iptv.IptvStore
import iptv.IptvPortal
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.iptv.XtreamStandIn

/**
 * The IPTV job from the start, driven as the start command drives it: the deep link teltavan://iptv,
 * then only the remote's keys and typed text sent to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityIptvTest {
    private lateinit var activity: MainActivity

    // Frames that also let real time pass, so the stand-in's answers (loopback HTTP) come in.
    private fun frames(n: Int) = repeat(n) { StartApp.settle(1); Thread.sleep(16) }

    private fun press(vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        frames(20)
    }

    private fun type(text: String) {
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        frames(20)
    }

    private fun views(): Sequence<View> = generateSequence(listOf<View>(activity.window.decorView)) { level ->
        level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
    }.flatten()

    private fun shown(): List<String> = views().filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(600) { if (done()) return; frames(1) }
        fail("not on screen: $what; shown: ${shown()}")
    }

    @Test
    fun aPortalIsAddedWithTheRemoteAndTypedText() {
        val portal = XtreamStandIn(listOf(
            XtreamStandIn.Entry(1, "Harbour News", "News", "live", 0),
            XtreamStandIn.Entry(2, "Night Sports", "Sports", "live", 0),
        ), mapOf("viewer" to "secret"))
        try {
            // A TV starts out of touch mode: the remote's keys move focus.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://iptv"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            frames(60)

            // "Add portal or playlist", then the form: URL, user, password, Add.
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            type(portal.url())
            press(KeyEvent.KEYCODE_DPAD_DOWN)
            type("viewer")
            press(KeyEvent.KEYCODE_DPAD_DOWN)
            type("secret")
            press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            // The dialog closes on the new portal (Edit shows once there is one), which the store keeps.
            waitFor("the portal") { "Edit" in shown() && "Portal URL" !in shown() }
            val saved = IptvStore(activity).loadPortals().single()
            assertEquals(IptvPortal(portal.url(), "viewer", "secret"), saved.portal)
        } finally {
            portal.close()
        }
    }
}
