package app.di

import android.app.Application
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerSelectKeyHandlerTest {
    /** Moves focus only where [open] allows, and records each request. */
    private class Focus(val open: Set<FocusDirection>) : FocusManager {
        val asked = mutableListOf<FocusDirection>()
        override fun clearFocus(force: Boolean) = Unit
        override fun moveFocus(focusDirection: FocusDirection): Boolean {
            asked += focusDirection
            return focusDirection in open
        }
    }

    private val handled = mutableStateOf(false)
    private val tracked = mutableStateOf(false)
    private val closed = mutableStateOf(true)
    private val opened = mutableStateOf(false)

    private fun down(code: Int) = KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_DOWN, code))

    @Test
    fun anArrowWithNowhereToGoOpensTheDrawer() {
        val focus = Focus(open = emptySet())
        val handler = DrawerSelectKeyHandler(true, false, false, focus, handled, tracked, closed, opened)
        assertTrue(handler(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
        assertEquals(listOf(FocusDirection.Left), focus.asked)
        assertTrue(handled.value)
        assertTrue(opened.value)
        assertFalse(closed.value)
        // Once handled, keys pass through.
        assertFalse(handler(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
    }

    @Test
    fun anArrowThatMovesFocusIsConsumedWithoutOpening() {
        val focus = Focus(open = setOf(FocusDirection.Right))
        val handler = DrawerSelectKeyHandler(true, false, true, focus, handled, tracked, closed, opened)
        assertTrue(handler(down(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)))
        assertFalse(opened.value)
        assertFalse(handled.value)
        // The other arrow is not this handler's.
        assertFalse(handler(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
    }

    @Test
    fun verticalArrowsTrackTheLastDirectionUnlessInverted() {
        val focus = Focus(open = emptySet())
        DrawerSelectKeyHandler(true, false, false, focus, handled, tracked, closed, opened)(down(AndroidKeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(tracked.value)
        DrawerSelectKeyHandler(true, true, false, focus, handled, tracked, closed, opened)(down(AndroidKeyEvent.KEYCODE_DPAD_UP))
        assertTrue(tracked.value)
        DrawerSelectKeyHandler(true, false, false, focus, handled, tracked, closed, opened)(down(AndroidKeyEvent.KEYCODE_DPAD_UP))
        assertFalse(tracked.value)
    }
}
