/*
 * Turns left and right D-pad key-down events into the two callbacks, swapping them when reversed.
 * It returns whether the event was consumed.
 */
package app.settings

import android.view.KeyEvent

internal class DpadKeyHandler(
    private val enabled: Boolean,
    private val reversed: Boolean,
    private val onRight: () -> Unit,
    private val onLeft: () -> Unit,
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        // Auto-repeat also arrives as ACTION_DOWN, so holding a key fires its callback again with
        // each repeat.
        if (!enabled || nativeEvent.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        return when (nativeEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (reversed) {
                    onLeft()
                } else {
                    onRight()
                }
                // The event is consumed in either direction.
                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (reversed) {
                    onRight()
                } else {
                    onLeft()
                }
                true
            }

            else -> false
        }
    }
}
