package app.di

import android.app.Application
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerOpenCloseKeyHandlerTest {
    private class Focus(val canMove: Boolean) : FocusManager {
        override fun clearFocus(force: Boolean) = Unit
        override fun moveFocus(focusDirection: FocusDirection) = canMove
    }

    private fun down(code: Int) = KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_DOWN, code))

    @Test
    fun theArrowTowardTheDrawerOpensItOnlyWhenFocusCannotMove() {
        val drawer = DrawerState()
        val handled = mutableStateOf(false)
        assertTrue(DrawerNavKeyHandler(false, true, drawer, Focus(canMove = true), handled)(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
        assertEquals(DrawerValue.Closed, drawer.currentValue)
        // Right-to-left puts the drawer on the right.
        assertFalse(DrawerNavKeyHandler(true, true, drawer, Focus(canMove = false), handled)(down(AndroidKeyEvent.KEYCODE_DPAD_LEFT)))
        assertTrue(DrawerNavKeyHandler(true, true, drawer, Focus(canMove = false), handled)(down(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)))
        assertEquals(DrawerValue.Open, drawer.currentValue)
        assertTrue(handled.value)
        // An open drawer leaves the keys alone.
        assertFalse(DrawerNavKeyHandler(true, true, drawer, Focus(canMove = false), handled)(down(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)))
    }

    @Test
    fun theClosingArrowClosesTheDrawerAndEveryKeyDownIsCounted() {
        val drawer = DrawerState(DrawerValue.Open)
        val counter = mutableStateOf(0)
        val visible = mutableStateOf(true)
        val handler = DrawerCloseKeyHandler(false, drawer, counter, visible)
        assertFalse(handler(down(AndroidKeyEvent.KEYCODE_DPAD_DOWN)))
        assertEquals(DrawerValue.Open, drawer.currentValue)
        assertTrue(handler(down(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)))
        assertEquals(DrawerValue.Closed, drawer.currentValue)
        assertFalse(visible.value)
        assertEquals(2, counter.value)
    }
}
