/*
 * Turns Compose key events into callback calls or focus moves, with `kind` choosing one of three
 * behaviours and `callback` cast to whatever that behaviour needs. Each branch returns true only
 * when it handles the event.
 */
package app.player

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import app.profile.lock.AvatarColors

class KeyEventHandler3(
    val enabled: Boolean,
    val callback: Any?,
    val kind: Int,
) : Function1<androidx.compose.ui.input.key.KeyEvent, Boolean> {

    /**
     * Picks kind 0 and requires a Function0 callback.
     */
    constructor(callback: Function0<Unit>, enabled: Boolean) : this(
        enabled = enabled, callback = callback, kind = 0,
    )

    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean = when (kind) {
        // On key-down, back and escape always fire the callback; select keys only when enabled
        0 -> {
            val raw = event.nativeKeyEvent
            // For kinds 0 and 1 the callback must be a Function0, and for any other kind it must
            // be a FocusRequester; a wrong type throws ClassCastException here.
            val function = callback as Function0<*>
            // Only key-down is handled, so the matching key-up returns false.
            if (raw.action != KeyEvent.ACTION_DOWN) false
            else when (raw.keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE -> {
                    function()
                    true
                }
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> if (enabled) {
                    function()
                    true
                } else false
                else -> false
            }
        }
        // Key-up of a matching key fires the callback when enabled
        1 -> {
            val raw = event.nativeKeyEvent
            if (enabled &&
                raw.action == KeyEvent.ACTION_UP &&
                AvatarColors.matchesKeyCode(raw.keyCode)
            ) {
                (callback as Function0<*>)()
                true
            } else false
        }
        // DPAD left (enabled) or right (disabled) moves focus to the requester on key-down
        else -> {
            val raw = event.nativeKeyEvent
            // `enabled` chooses the direction: true listens for DPAD_LEFT, false for DPAD_RIGHT.
            val targetCode =
                if (enabled) KeyEvent.KEYCODE_DPAD_LEFT
                else KeyEvent.KEYCODE_DPAD_RIGHT
            var consumed = false
            if (raw.keyCode == targetCode) {
                if (raw.action == KeyEvent.ACTION_DOWN) {
                    val focusRequester = callback as FocusRequester
                    // Any exception from requestFocus is dropped, so a failed focus move never
                    // escapes the key handler.
                    runCatching { focusRequester.requestFocus() }
                }
                // Both key-down and key-up of the target key return true, though focus moves only
                // on key-down.
                consumed = true
            }
            consumed
        }
    }
}
