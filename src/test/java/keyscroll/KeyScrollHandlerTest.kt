package keyscroll

import android.app.Application
import android.view.KeyEvent
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyScrollHandlerTest {
    private val mode = AtomicReference(HandleEventTask.None)
    private val direction = AtomicInteger(0)
    private val landings = mutableListOf<Int>()
    private val fast = mutableListOf<Boolean>()

    private fun handler(haltForward: Boolean) = KeyScrollHandler(
        mode, direction, AtomicReference<Job?>(), ScrollState(0), { haltForward }, Density(1f),
        CoroutineScope(Dispatchers.Unconfined), AtomicReference<Job?>(), { landings += it },
        AtomicReference(false), { fast += it },
    )

    private fun key(action: Int, code: Int, repeat: Int = 0) =
        ComposeKeyEvent(KeyEvent(0L, 0L, action, code, repeat))

    @Test
    fun firstPressAndSidewaysKeysAreLeftToFocus() {
        val h = handler(haltForward = false)
        assertFalse(h(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)))
        assertFalse(h(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, repeat = 3)))
        assertEquals(HandleEventTask.None, mode.get())
    }

    @Test
    fun heldDownIsConsumedWithoutFlingWhenForwardIsHalted() {
        val h = handler(haltForward = true)
        assertTrue(h(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, repeat = 1)))
        assertEquals(HandleEventTask.None, mode.get())
        assertTrue(fast.isEmpty())
    }

    @Test
    fun releaseAfterAVerticalFlingReportsItsDirection() {
        mode.set(HandleEventTask.Vertical)
        direction.set(-1)
        assertFalse(handler(haltForward = false)(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)))
        assertEquals(listOf(-1), landings)
        assertEquals(HandleEventTask.None, mode.get())
    }
}
