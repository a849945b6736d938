/*
 * Key handler for a four-digit PIN pad that adds digits from the top-row and numpad keys and
 * deletes with Clear or Delete. Back and Escape first take focus off the keypad and otherwise
 * dismiss. Only key-down events are handled, and the return value tells Compose whether the event
 * was consumed. Each edit also clears the external error through its callback, and clears the
 * local error unless keepError is set.
 */
package app.profile.lock

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

class PinKeyHandler(
    private val focusManager: FocusManager,
    private val onDismiss: () -> Unit,
    private val inputLocked: Boolean,
    private val externalError: String?,
    private val onClearExternalError: () -> Unit,
    private val keepError: Boolean,
    private val keypadFocused: MutableState<Boolean>,
    private val pin: MutableState<String>,
    private val error: MutableState<String?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Key-up events return false, so they pass on unconsumed.
        if (event.action != AndroidKeyEvent.ACTION_DOWN) {
            return false
        }
        val keyCode = event.keyCode
        if (keyCode != AndroidKeyEvent.KEYCODE_BACK) {
            // Clear and Delete are consumed even when nothing is removed, for example while input
            // is locked or the PIN is empty.
            if (keyCode == AndroidKeyEvent.KEYCODE_CLEAR || keyCode == AndroidKeyEvent.KEYCODE_DEL) {
                if (!inputLocked && pin.value.isNotEmpty()) {
                    pin.value = pin.value.dropLast(1)
                    if (!externalError.isNullOrEmpty()) {
                        onClearExternalError()
                    }
                    if (!keepError) {
                        error.value = null
                    }
                }
                return true
            }
            if (keyCode != AndroidKeyEvent.KEYCODE_ESCAPE) {
                // Top-row and numpad digits both enter a PIN digit.
                val digit = when (event.keyCode) {
                    AndroidKeyEvent.KEYCODE_0, AndroidKeyEvent.KEYCODE_NUMPAD_0 -> '0'
                    AndroidKeyEvent.KEYCODE_1, AndroidKeyEvent.KEYCODE_NUMPAD_1 -> '1'
                    AndroidKeyEvent.KEYCODE_2, AndroidKeyEvent.KEYCODE_NUMPAD_2 -> '2'
                    AndroidKeyEvent.KEYCODE_3, AndroidKeyEvent.KEYCODE_NUMPAD_3 -> '3'
                    AndroidKeyEvent.KEYCODE_4, AndroidKeyEvent.KEYCODE_NUMPAD_4 -> '4'
                    AndroidKeyEvent.KEYCODE_5, AndroidKeyEvent.KEYCODE_NUMPAD_5 -> '5'
                    AndroidKeyEvent.KEYCODE_6, AndroidKeyEvent.KEYCODE_NUMPAD_6 -> '6'
                    AndroidKeyEvent.KEYCODE_7, AndroidKeyEvent.KEYCODE_NUMPAD_7 -> '7'
                    AndroidKeyEvent.KEYCODE_8, AndroidKeyEvent.KEYCODE_NUMPAD_8 -> '8'
                    AndroidKeyEvent.KEYCODE_9, AndroidKeyEvent.KEYCODE_NUMPAD_9 -> '9'
                    else -> null
                }
                // The PIN stops at four digits: with "123", a 7 gives "1237". A fifth digit, a
                // locked pad or a non-digit key returns false and is not consumed.
                if (digit != null && !inputLocked && pin.value.length < 4) {
                    pin.value = pin.value + digit
                    if (!externalError.isNullOrEmpty()) {
                        onClearExternalError()
                    }
                    if (!keepError) {
                        error.value = null
                    }
                    return true
                }
                return false
            }
        }
        // Back and Escape first leave the keypad, otherwise dismiss.
        if (keypadFocused.value) {
            // The forced clear takes focus off the keypad even if a focused child would refuse to
            // give it up.
            focusManager.clearFocus(true)
        } else {
            onDismiss()
        }
        return true
    }
}
