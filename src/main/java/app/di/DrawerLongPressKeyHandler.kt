/*
 * Opens a closed drawer on a long press of the centre key, when enabled and when key is one of
 * keys. handled marks that the current press has already acted. The later long-press repeats and
 * the final key-up are then consumed without acting again, and the key-up clears handled for the
 * next press. opened is set at the same moment the drawer opens.
 */
package app.di

import app.state.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue

class DrawerLongPressKeyHandler(
    val enabled: Boolean,
    val drawerState: DrawerState,
    val keys: Set<String>,
    val key: String?,
    val handled: MutableState<Boolean>,
    val opened: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Key whose long press opens the drawer: the remote's centre (OK) key
        if (keyEvent.key == Key.DirectionCenter) {
            val action = keyEvent.type
            if (action == KeyEventType.KeyDown && enabled) {
                if (drawerState.currentValue == DrawerValue.Closed &&
                    keys.contains(key) &&
                    event.isLongPress
                ) {
                    // Repeated long-press key-downs arrive here as well, and only the first one
                    // sets the flags and the drawer state.
                    if (!handled.value) {
                        handled.value = true
                        opened.value = true
                        drawerState.setValue(DrawerValue.Open)
                    }
                    return true
                }
            }
            if (handled.value) {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    handled.value = false
                }
                return true
            }
        }
        // Every other key passes through, and so do centre events outside a handled press.
        return false
    }
}
