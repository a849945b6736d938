/*
 * The group key is Left, or Right when rtl. It first moves focus within the content, and it opens
 * the closed drawer only when focus cannot move further that way.
 */
package app.di

import app.state.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue

class DrawerNavKeyHandler(
    val rtl: Boolean,
    val enabled: Boolean,
    val drawerState: DrawerState,
    val navigator: FocusManager,
    val handled: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        val groupKey = if (rtl) Key.DirectionRight else Key.DirectionLeft
        // When the drawer is not closed or the handler is disabled, every key is left unclaimed.
        if (!enabled || drawerState.currentValue != DrawerValue.Closed) return false
        if (keyEvent.type != KeyEventType.KeyDown ||
            Key(event.keyCode) != groupKey
        ) {
            return false
        }

        val direction = if (rtl) FocusDirection.Right else FocusDirection.Left
        val moved = navigator.moveFocus(direction)
        // moveFocus returns false at the edge, for example on the leftmost item, so that press
        // opens the drawer and sets handled. The key is consumed whether or not focus moved.
        if (!moved) {
            handled.value = true
            drawerState.setValue(DrawerValue.Open)
        }
        return true
    }
}
