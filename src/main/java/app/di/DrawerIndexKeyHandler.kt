/*
 * Decides which key-downs the drawer item at position index consumes while pressed is set. It
 * takes Up when the selection is on this item and Down at the last item. It also takes the close
 * key, which hides the drawer and records handled.
 */
package app.di

import app.state.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class DrawerIndexKeyHandler(
    val index: Int,
    val items: List<DrawerItem>,
    val reversed: Boolean,
    val pressed: MutableState<Boolean>,
    val selectedIndex: MutableState<Int>,
    val visible: MutableState<Boolean>,
    val handled: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        if (!pressed.value || keyEvent.type != KeyEventType.KeyDown) return false
        val key = Key(event.keyCode)
        return when {
            key == Key.DirectionUp -> selectedIndex.value == index
            // With an empty items list, lastIndex is -1, so Down is never consumed while the
            // selection is non-negative.
            key == Key.DirectionDown -> selectedIndex.value == items.lastIndex
            key == Key.DirectionRight || key == Key.DirectionLeft -> {
                val close = if (reversed) Key.DirectionLeft else Key.DirectionRight
                // This is the same key as above. For example, with reversed false, Right hides the
                // drawer and Left returns false.
                if (Key(event.keyCode) == close) {
                    visible.value = false
                    handled.value = true
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
