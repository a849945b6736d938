package app.ui8

import android.view.KeyEvent

/**
 * Recognizes the remote's select key: [KeyEvent.KEYCODE_DPAD_CENTER],
 * [KeyEvent.KEYCODE_ENTER] and [KeyEvent.KEYCODE_NUMPAD_ENTER].
 */
object SelectKeyFilter : (Int) -> Boolean {
    /**
     * Only these three codes count as select; every other key code returns false.
     */
    override fun invoke(keyCode: Int): Boolean =
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            keyCode == KeyEvent.KEYCODE_ENTER ||
            keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
}
