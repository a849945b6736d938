/*
 * Turns a long press of the centre key into shared flags, then claims arrow and Enter key-downs
 * while the drawer is shown. It reads and writes only the shared boolean flags and never touches a
 * drawer state. The long press sets held, pressed and changed and clears locked. held keeps the
 * rest of that press consumed until its key-up. pressed, locked and visible then decide which
 * navigation key-downs are swallowed.
 */
package app.di

import app.state.MutableState
import app.state.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class DrawerArrowKeyHandler(
    val enabled: Boolean,
    val keys: Set<String>,
    val key: String?,
    val held: MutableState<Boolean>,
    val pressed: MutableState<Boolean>,
    val locked: MutableState<Boolean>,
    val changed: MutableState<Boolean>,
    val visible: State<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Key whose long press opens the drawer: the remote's centre (OK) key
        if (keyEvent.key == Key.DirectionCenter) {
            val action = keyEvent.type
            if (action == KeyEventType.KeyDown && enabled) {
                // This block runs once per opening: once pressed is set, later repeats skip it and
                // fall through to the held check. A null key is never in keys, so it never
                // matches.
                if (!pressed.value &&
                    !locked.value &&
                    keys.contains(key) &&
                    event.isLongPress
                ) {
                    if (!held.value) {
                        held.value = true
                        pressed.value = true
                        locked.value = false
                        changed.value = true
                    }
                    return true
                }
            }
            if (held.value) {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    held.value = false
                }
                return true
            }
        }
        // While the drawer is open, consume the navigation keys
        return pressed.value && !locked.value && visible.value &&
            keyEvent.type == KeyEventType.KeyDown &&
            (
                Key(event.keyCode) == Key.DirectionUp ||
                    Key(event.keyCode) == Key.DirectionDown ||
                    Key(event.keyCode) == Key.DirectionLeft ||
                    Key(event.keyCode) == Key.DirectionRight ||
                    Key(event.keyCode) == Key.Enter ||
                    Key(event.keyCode) == Key.NumPadEnter
            )
    }
}
