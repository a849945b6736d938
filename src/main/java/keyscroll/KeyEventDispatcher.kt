package keyscroll

import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Tells a held select key from a press. A press goes on to the focused control's click; held past
 * the long-press timeout, the action runs once and the rest of that press (repeats, release) is
 * consumed, so no click follows it.
 */
class KeyEventDispatcher {
    private var fired = false

    fun dispatch(event: KeyEvent, isSelectKey: (Int) -> Boolean, onLongPress: () -> Any?): Boolean {
        if (!isSelectKey(event.keyCode)) return false
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (event.repeatCount == 0) {
                    fired = false
                } else if (!fired && (event.isLongPress || event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout())) {
                    fired = true
                    onLongPress()
                }
                fired
            }
            KeyEvent.ACTION_UP -> fired.also { fired = false }
            else -> false
        }
    }
}

/** The remote's select keys, under the name the audiobook card's key handler imports. */
fun isSelectKey(keyCode: Int): Boolean = app.ui.detail2.isSelectKey(keyCode)
