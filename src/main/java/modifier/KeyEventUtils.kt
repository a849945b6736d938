package modifier

import android.view.KeyEvent

/** Key-event helpers under the name the first commit's key handlers call them by. */
object KeyEventUtils {
    /** The event's Compose KeyEventType as its int: 2 key down, 1 key up, 0 unknown. */
    fun actionOf(event: KeyEvent): Int = when (event.action) { KeyEvent.ACTION_DOWN -> 2; KeyEvent.ACTION_UP -> 1; else -> 0 }

    /** The same, under the name the player's episode keys call it by (KeyEventHandler4). */
    fun type(event: KeyEvent): Int = actionOf(event)
}
