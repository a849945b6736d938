package app.player

import androidx.compose.ui.input.key.KeyEvent

/**
 * Handles key events for two key codes.
 *
 * The matching callback runs on key down; both key down and key up of either
 * key are reported as consumed.
 *
 * @param firstKeyCode The first key code to handle
 * @param secondKeyCode The second key code to handle
 * @param onFirstKeyPress Callback when the first key is pressed (ACTION_DOWN)
 * @param onSecondKeyPress Callback when the second key is pressed (ACTION_DOWN)
 */
class KeyPressHandler(
    val firstKeyCode: Int,
    val secondKeyCode: Int,
    val onFirstKeyPress: () -> Unit,
    val onSecondKeyPress: () -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val raw = event.nativeKeyEvent
        val keyCode = raw.keyCode
        var handled = false
        // `firstKeyCode` is tested first, so when both codes are equal only `onFirstKeyPress`
        // runs.
        if (keyCode == firstKeyCode) {
            val action = raw.action
            // Action 0 runs the callback and action 1 is consumed without one. Any other action of
            // these keys returns false.
            if (action != 0) {
                if (action == 1) {
                    handled = true
                }
            } else {
                onFirstKeyPress()
                handled = true
            }
        } else if (keyCode == secondKeyCode) {
            val action = raw.action
            if (action != 0) {
                if (action == 1) {
                    handled = true
                }
            } else {
                onSecondKeyPress()
                handled = true
            }
        }
        return handled
    }
}
