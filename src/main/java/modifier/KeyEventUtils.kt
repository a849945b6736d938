package modifier

import android.view.KeyEvent

/** Compose's key event under the name the title page's comment keys take it by (app.ui.detail2.KeyEventHandler2). */
typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent

/** Key-event helpers under the name the first commit's key handlers call them by. */
object KeyEventUtils {
    /** The event's Compose KeyEventType as its int: 2 key down, 1 key up, 0 unknown. */
    fun actionOf(event: KeyEvent): Int = when (event.action) { KeyEvent.ACTION_DOWN -> 2; KeyEvent.ACTION_UP -> 1; else -> 0 }

    /** The same, under the name the player's episode keys call it by (KeyEventHandler4). */
    fun type(event: KeyEvent): Int = actionOf(event)

    /** The same, and a key code as the packed Key, under the names the title page's comment keys call them by (app.ui.detail2.KeyEventHandler2). */
    fun getEventType(event: KeyEvent): Int = actionOf(event)
    fun toKeyCode(keyCode: Int): Long = KeyCodes.codeOf(keyCode)
}
