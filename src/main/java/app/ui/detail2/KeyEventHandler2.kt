/*
 * Handles key events for a detail screen. When KeyEventUtils reports event type 2, the back key
 * runs onBack and the select key runs onSelect, each only if its flag is set. The return value
 * tells the caller whether the event was consumed.
 */
package app.ui.detail2

import android.view.KeyEvent
import modifier.KeyCodes
import modifier.KeyEventUtils
import modifier.KeyEventWrapper

class KeyEventHandler2(val hasBackAction: Boolean, val onBack: () -> Unit, val hasSelectAction: Boolean, val suppressAction: Boolean, val onSelect: () -> Unit) : (KeyEventWrapper) -> Boolean {
    override fun invoke(event: KeyEventWrapper): Boolean {
        var handled: Boolean
        val keyEvent: KeyEvent = event.nativeKeyEvent
        if (KeyEventUtils.getEventType(keyEvent) == 2) {
            val key = KeyEventUtils.toKeyCode(keyEvent.getKeyCode())
            if (KeyCodes.sameKey(key, KeyCodes.BACK_KEY)) {
                handled = hasBackAction;
                if (hasBackAction) {
                    onBack()
                }
            } else if (KeyCodes.sameKey(key, KeyCodes.SELECT_KEY)) {
                // Select counts as handled whenever hasSelectAction is set, even when
                // suppressAction keeps onSelect from running.
                handled = hasSelectAction;
                if (hasSelectAction && !suppressAction) {
                    onSelect()
                }
            } else {
                handled = false
            }
        } else {
            handled = false
        }

        return handled
    }
}
