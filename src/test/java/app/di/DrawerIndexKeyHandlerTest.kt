package app.di

import android.app.Application
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.mutableStateOf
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
class DrawerIndexKeyHandlerTest {
    private val items = listOf(DrawerItem("home", "Home"), DrawerItem("library", "Library"), DrawerItem("settings", "Settings"))
    private val pressed = mutableStateOf(true)
    private val selected = mutableStateOf(0)
    private val visible = mutableStateOf(true)
    private val handled = mutableStateOf(false)

    private fun handler(reversed: Boolean = false) =
        DrawerIndexKeyHandler(0, items, reversed, pressed, selected, visible, handled)

    private fun down(code: Int) = KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_DOWN, code))

    @Test
    fun upIsConsumedOnlyAtTheFirstItemAndDownOnlyAtTheLast() {
        assertTrue(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_UP)))
        assertFalse(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_DOWN)))
        selected.value = items.lastIndex
        assertTrue(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_DOWN)))
        assertFalse(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_UP)))
    }

    @Test
    fun onlyTheClosingArrowHidesTheDrawer() {
        assertFalse(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
        assertTrue(visible.value)
        assertTrue(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)))
        assertFalse(visible.value)
        assertTrue(handled.value)
        // A reversed drawer closes with the left arrow.
        visible.value = true
        assertTrue(handler(reversed = true)(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
        assertFalse(visible.value)
    }

    @Test
    fun keysPassThroughUnlessPressedOrOnKeyUp() {
        pressed.value = false
        assertFalse(handler()(down(AndroidKeyEvent.KEYCODE_DPAD_UP)))
        pressed.value = true
        val up = KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_UP, AndroidKeyEvent.KEYCODE_DPAD_UP))
        assertFalse(handler()(up))
        assertEquals(0, selected.value)
    }
}
