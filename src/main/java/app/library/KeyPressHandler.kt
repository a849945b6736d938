/*
 * Reacts to Compose key events through their underlying Android event. A key-down of D-pad center,
 * Enter or numpad Enter sets the focus flag, clears the press flag and hides the software keyboard
 * when one is present.
 */
package app.library

import android.view.KeyEvent

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
internal class KeyPressHandler(
    private val keyboard: SoftwareKeyboardController?,
    private val focusState: MutableState<Boolean>,
    private val pressState: MutableState<Boolean>,
    private val variant: Int
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(wrapper: androidx.compose.ui.input.key.KeyEvent): Boolean {
        // Both branches make the same call, so variant has no effect.
        when (variant) {
            0 -> handleKeyDown(wrapper.nativeKeyEvent)
            else -> handleKeyDown(wrapper.nativeKeyEvent)
        }
        // The event is never reported as consumed.
        return false
    }

    private fun handleKeyDown(event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                // Flags change before the keyboard is hidden.
                focusState.value = true
                pressState.value = false
                keyboard?.hide()
            }
        }
    }
}
