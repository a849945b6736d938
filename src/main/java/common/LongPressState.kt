package common

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.key.KeyEvent

/**
 * A long press of the select key, as the detail page's buttons read it: the key held until it
 * repeats counts as a long press, once per hold; the repeats are consumed.
 */
class LongPressState {
    private var fired = false

    fun handle(event: KeyEvent, onLongPress: () -> Unit): Boolean {
        val native = event.nativeKeyEvent
        val select = native.keyCode == NativeKeyEvent.KEYCODE_DPAD_CENTER || native.keyCode == NativeKeyEvent.KEYCODE_ENTER ||
            native.keyCode == NativeKeyEvent.KEYCODE_NUMPAD_ENTER
        if (!select || native.action != NativeKeyEvent.ACTION_DOWN) return false
        if (native.repeatCount == 0) {
            fired = false
            return false
        }
        if (!fired) {
            fired = true
            onLongPress()
        }
        return true
    }
}

@Composable
fun rememberLongPressState(): LongPressState = remember { LongPressState() }
