/*
 * Closes the drawer on the close key, which is Right, or Left when reversed, and counts every
 * key-down it sees.
 */
package app.di

import app.state.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue

class DrawerCloseKeyHandler(
    val reversed: Boolean,
    val drawerState: DrawerState,
    val counter: MutableState<Int>,
    val visible: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        val type = keyEvent.type
        if (type == KeyEventType.KeyDown) {
            // This count covers key-downs of any key, including the ones that return false below.
            counter.value = counter.value + 1
        }
        val close = if (reversed) Key.DirectionLeft else Key.DirectionRight
        return if (Key(event.keyCode) == close &&
            keyEvent.type == KeyEventType.KeyDown
        ) {
            // The drawer state and the shared visible flag change together. Every other event
            // returns false, so it is not consumed.
            drawerState.setValue(DrawerValue.Closed)
            visible.value = false
            true
        } else {
            false
        }
    }
}
