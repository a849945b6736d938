/*
 * Watches key-downs until handled is set. Unless inverted, it records the last vertical direction
 * in tracked. On the horizontal key chosen by expanded, it tries to move focus that way. When
 * focus cannot move, it sets handled and opened and clears closed. From then on every event
 * returns false until handled is false again.
 */
package app.di

import app.state.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class DrawerSelectKeyHandler(
    val enabled: Boolean,
    val inverted: Boolean,
    val expanded: Boolean,
    val navigator: FocusManager,
    val handled: MutableState<Boolean>,
    val tracked: MutableState<Boolean>,
    val closed: MutableState<Boolean>,
    val opened: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        if (!enabled) return false
        if (!handled.value && keyEvent.type == KeyEventType.KeyDown) {
            val key = Key(event.keyCode)
            if (!inverted) {
                when {
                    // Only the most recent Up or Down counts here, and when inverted is true
                    // tracked is never changed.
                    key == Key.DirectionDown -> tracked.value = true
                    key == Key.DirectionUp -> tracked.value = false
                }
            }
            // expanded picks Right, otherwise Left, and the focus direction below matches it.
            val goRight = if (expanded) Key.DirectionRight else Key.DirectionLeft
            if (key == goRight) {
                val direction = if (expanded) FocusDirection.Right else FocusDirection.Left
                val moved = navigator.moveFocus(direction)
                if (!moved) {
                    handled.value = true
                    closed.value = false
                    opened.value = true
                }
                return true
            }
        }
        return false
    }
}
