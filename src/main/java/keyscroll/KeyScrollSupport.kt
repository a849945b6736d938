package keyscroll

import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager

/** When true, left and right key repeats use the shorter repeat limit. */
val keyScrollEnabledLocal = staticCompositionLocalOf { false }

/** Moves focus on repeated arrow keys, limiting how often a repeat is taken. */
fun Modifier.throttledKeyFocus() = composed {
    // One remembered slot shared by all arrow keys, so switching keys inside the limit is dropped
    // too.
    val lastKeyTime = remember { longArrayOf(0L) }

    val horizontalFocus = LocalFocusManager.current

    val verticalRepeatLimit = 112L
    val repeatLimit = 80L
    // 3 * 16 = 48 ms, used for left and right only while keyScrollEnabledLocal is true.
    val fastRepeatLimit = 3 * 16L

    // Gather environment
    val fastScroll = keyScrollEnabledLocal.current

    // Build the key handler
    val handlerTask = remember(
        verticalRepeatLimit, fastScroll,
        repeatLimit,
        lastKeyTime,
        horizontalFocus
    ) {
        keyHandler@{ event: KeyEventWrapper ->
            val keyInfo = event.nativeKeyEvent
            if (keyInfo.action != KeyEvent.ACTION_DOWN) return@keyHandler false
            // First presses pass through unhandled, and only held repeats move focus here.
            if (keyInfo.repeatCount <= 0) return@keyHandler false

            val upDown = keyInfo.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            val downArrow = keyInfo.keyCode == KeyEvent.KEYCODE_DPAD_UP
            val leftRight = keyInfo.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyInfo.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT

            // Only arrow keys are handled
            if (!upDown && !downArrow && !leftRight) return@keyHandler false

            // Both vertical arrows always use verticalRepeatLimit.
            val useRepeat = if (upDown || downArrow)
                verticalRepeatLimit else if (fastScroll) fastRepeatLimit else repeatLimit

            // Drop repeats that come faster than the limit
            val time = SystemClock.uptimeMillis()
            // Dropped repeats still return true so no later handler acts on them. Starting from 0,
            // the first repeat is taken.
            if (time - lastKeyTime[0] < useRepeat) return@keyHandler true
            lastKeyTime[0] = time

            val focusDirection = when (keyInfo.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> FocusDirection.Up
                KeyEvent.KEYCODE_DPAD_DOWN -> FocusDirection.Down
                KeyEvent.KEYCODE_DPAD_LEFT -> FocusDirection.Left
                KeyEvent.KEYCODE_DPAD_RIGHT -> FocusDirection.Right
                else -> null
            }
            if (focusDirection != null) {
                horizontalFocus.moveFocus(focusDirection)
            }
            true
        }
    }

    // Run the key handling for continued listening
    onKeyEvent(handlerTask)
}
