/*
 * Two key handlers for Compose key events, each reading the platform `nativeKeyEvent` and
 * returning true when it consumes the event. `KeyEventHandler` handles the D-pad. Presses on up or
 * down move focus or run a fallback, and presses on left or right seek by a step built from the
 * repeat count. Releasing left or right fires `onSelect`. `SelectKeyHandler` handles only codes in
 * `KeyCodes.keys`, sending press and release through `handleRemoteKey` on `scope`. On release it
 * calls `onSelect` unless the shared long-press flag is set, in which case it only clears the
 * flag.
 */
package app.player

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import app.state.l1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.input.key.KeyEvent
import ui.theme.KeyCodes
import ui.theme.handleRemoteKey
import z1.x_2

internal class KeyEventHandler(
    private val onSelect: (() -> Unit),
    private val downAction: x_2?,
    private val upAction: x_2?,
    private val fallback: (() -> Unit)?,
    private val seekHandler: ((Int) -> Unit)
) : (KeyEvent) -> Boolean {
    override fun invoke(wrapper: KeyEvent): Boolean {
        val ke = wrapper.nativeKeyEvent
        return when {
            // This case is checked before the ACTION_DOWN case, so releasing left or right never
            // seeks and only fires onSelect. Holding right seeks on each down event, then the
            // single up calls onSelect once.
            ke.action == android.view.KeyEvent.ACTION_UP && ke.keyCode.let { it == android.view.KeyEvent.KEYCODE_DPAD_LEFT || it == android.view.KeyEvent.KEYCODE_DPAD_RIGHT } -> {
                onSelect()
                true
            }
            ke.action == android.view.KeyEvent.ACTION_DOWN -> when (ke.keyCode) {
                android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up moves focus to upAction when it exists, runs fallback only when upAction
                    // is null, and returns false when both are null so the event passes on.
                    if (upAction != null) {
                        // An exception from requestFocus is swallowed and the event still counts
                        // as consumed.
                        try { upAction.requestFocus(); true } catch (e: Exception) { true }
                    } else if (fallback != null) {
                        fallback.invoke()
                        true
                    } else false
                }
                android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (downAction != null) {
                        try { downAction.requestFocus(); true } catch (e: Exception) { true }
                    } else false
                }
                android.view.KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // The repeat count is passed through, so the step can grow while the key is
                    // held; the boolean is false for left and true for right.
                    seekHandler(IndexMapper.seekStep(ke.repeatCount, false))
                    true
                }
                android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    seekHandler(IndexMapper.seekStep(ke.repeatCount, true))
                    true
                }
                else -> false
            }
            else -> false
        }
    }
}

/**
 * Consumes every event whose key code is in KeyCodes.keys, whatever its action, and returns false
 * for all other codes.
 */
internal class SelectKeyHandler(
    private val scope: CoroutineScope,
    private val onSelect: (() -> Unit)?,
    private val eventBus: MutableInteractionSource,
    private val appContext: PressInteraction.Press,
    private val isLongPressed: l1_2<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(wrapper: KeyEvent): Boolean {
        val ke = wrapper.nativeKeyEvent
        if (ke.keyCode in KeyCodes.keys) {
            when (ke.action) {
                // Only the first down (repeatCount 0) sends the press, so a held key does not send
                // repeated presses.
                android.view.KeyEvent.ACTION_DOWN -> if (ke.repeatCount == 0) {
                    scope.launch { handleRemoteKey(eventBus, appContext, 0) }
                }
                // A release sends the release and then calls onSelect, but only when no long press
                // was recorded.
                android.view.KeyEvent.ACTION_UP -> if (!isLongPressed.value) {
                    scope.launch {
                        handleRemoteKey(eventBus, appContext = appContext, action = 1)
                    }
                    onSelect?.invoke()
                } else {
                    // A long press already handled this key; just clear the flag
                    isLongPressed.value = false
                }
                else -> {}
            }
            return true
        }
        return false
    }
}
