/*
 * Shared predicate that is true only for the centre D-pad key and the two Enter keys.
 */
package app.player

import android.view.KeyEvent

object SelectKeyChecker {

    val SELECT_KEY_CHECKER: (Int) -> Boolean = { keyCode ->
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            keyCode == KeyEvent.KEYCODE_ENTER ||
            keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
    }
}
