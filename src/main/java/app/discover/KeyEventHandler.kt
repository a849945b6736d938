/*
 * Turns raw key events into callbacks and focus moves for a D-pad UI. Returning true consumes the
 * event, and false lets it pass on. Each handled key acts only on ACTION_DOWN but is consumed on
 * both press and release.
 */
package app.discover

import android.view.KeyEvent

import v2.ConfirmCallback
import v2.ConfirmListener
import androidx.compose.ui.focus.FocusRequester
class KeyEventHandler(
    val onEnter: () -> Unit,
    val isEnterEnabled: Boolean,
    val focusManager: ConfirmCallback?,
    val onBack: () -> Unit,
    val isRtl: Boolean,
    val onDpadAction: FocusRequester?,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val event = (p1 as androidx.compose.ui.input.key.KeyEvent).event
        val key = event.keyCode

        when {
            key == KeyEvent.KEYCODE_DPAD_DOWN -> {
                // When enter is disabled, DPAD_DOWN is left unconsumed, so other handlers receive
                // it.
                if (!isEnterEnabled) return false
                if (event.action == KeyEvent.ACTION_DOWN) {
                    (focusManager as ConfirmListener?)?.reset()
                    onBack()
                }
                return true
            }

            key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    onEnter()
                }
                return true
            }

            // The forward key follows layout direction: DPAD_LEFT when isRtl is set, DPAD_RIGHT
            // otherwise. This branch is skipped when no requester is given.
            onDpadAction != null && event.keyCode == (if (isRtl) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT) -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    (focusManager as ConfirmListener?)?.reset()
                    // A failure in requestFocus is swallowed, and the key is still consumed.
                    runCatching {
                        onDpadAction.requestFocus()
                    }
                }
                return true
            }

            else -> return false
        }
    }
}
