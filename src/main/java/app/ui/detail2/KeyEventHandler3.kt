/*
 * Handles a key event for one item: a Menu press shows the item and reports its index, other keys
 * go to the dispatcher with a select-key check, and releasing Select or Menu while shown hides it
 * again.
 */
package app.ui.detail2

import app.state.l1_2
import keyscroll.KeyEventDispatcher
import androidx.compose.ui.input.key.KeyEvent

// Class: KeyEventHandler3
// Implements: Function1<KeyEvent,Boolean>
class KeyEventHandler3(
    val onMenuPressed: (Int) -> Unit,
    val itemIndex: Int,
    val handler: KeyEventDispatcher,
    val visibleState: l1_2<Boolean>
) : Function1<KeyEvent, Boolean> {
    override fun invoke(wrapper: KeyEvent): Boolean {
        val keyEvent = wrapper.nativeKeyEvent
        // In Android's KeyEvent, action 0 is ACTION_DOWN and key code 82 is KEYCODE_MENU; action 1
        // below is ACTION_UP.
        val isMenuDown = keyEvent.action == 0 && keyEvent.keyCode == 82
        if (isMenuDown) {
            visibleState.value = true
            onMenuPressed(itemIndex)
            return true
        }
        val selectRef = IsSelectKeyReference.instance
        val dispatchCb = SelectIndexAction(onMenuPressed, itemIndex, visibleState, 0)
        val handled = handler.dispatch(keyEvent, selectRef, dispatchCb)
        if (handled) {
            if (keyEvent.action == 1) {
                visibleState.value = false
            }
            return true
        }
        // Reached only for keys the dispatcher left unhandled; releasing any other key returns
        // false and leaves the state unchanged.
        if (keyEvent.action == 1 && visibleState.value) {
            val isSelect = isSelectKey(keyEvent.keyCode)
            val shouldClose = if (!isSelect) {
                keyEvent.keyCode == 82
            } else {
                true
            }
            if (shouldClose) {
                visibleState.value = false
                return true
            }
        }
        return false
    }
}
