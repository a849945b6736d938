/*
 * Filters key events and manages the menuOpen flag. On key-down (action 0), directional keys call
 * onDpadPress without consuming the event. MENU (82) opens the menu, calls onMenuPress and
 * consumes the event. Any event not consumed is passed to the dispatcher. Beyond that, a key-up of
 * DPAD_CENTER, ENTER, NUMPAD_ENTER or MENU closes an open menu. For example, on a MENU press, the
 * down sets menuOpen and is consumed. If the dispatcher ignores the matching up, the fallback
 * clears menuOpen and consumes the up.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import app.ui.detail2.ToggleStateAction
import keyscroll.KeyEventDispatcher
import androidx.compose.ui.input.key.Key

class KeyEventHandler(
    private val dpadEnabled: Boolean,
    private val onDpadPress: () -> Unit,
    private val onMenuPress: () -> Unit,
    private val onKeyEvent: KeyEventDispatcher,
    private val menuOpen: MutableState<Boolean>,
) : Function1<Any, Boolean> {
    override fun invoke(
        keyEvent: Any,
    ): Boolean {
        val wrapper = keyEvent as KeyEvent
        val original = wrapper.nativeKeyEvent
        val handled: Boolean = when (original.action) {
            0 -> {
                if (dpadEnabled) {
                    val keyCode = m2.d_2.a(original.keyCode)
                    val isDirectional = m2.a_2.a(keyCode, Key.DirectionUp.keyCode) ||
                            m2.a_2.a(keyCode, Key.DirectionDown.keyCode) ||
                            m2.a_2.a(keyCode, Key.DirectionLeft.keyCode) ||
                            m2.a_2.a(keyCode, Key.DirectionRight.keyCode)
                    // This only notifies the caller, so the key still reaches the dispatcher.
                    if (isDirectional) onDpadPress()
                }
                if (original.keyCode == 82) {
                    menuOpen.value = true
                    onMenuPress()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        // The dispatcher runs only when the key-down branch did not already consume the event.
        return handled || run {
            val consumed = onKeyEvent.dispatch(original, SelectKeyPredicate.selectKeyPredicate, ToggleStateAction(onConfirm = onMenuPress, visible = menuOpen, kind = 4))
            if (consumed) {
                // The menu is closed only on key-up (action 1).
                if (original.action == 1) menuOpen.value = false
                true
            } else {
                if (original.action == 1 && menuOpen.value && (original.keyCode == 23 || original.keyCode == 66 || original.keyCode == 160 || original.keyCode == 82)) {
                    menuOpen.value = false
                    true
                } else {
                    false
                }
            }
        }
    }
}
