/*
 * Handles keys for a search field and acts on key-down events only. Up hands control to onUp when
 * one is given. Down, Tab, Back, Escape and the confirm keys release focus and call onEscape.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class SearchFieldKeyHandler(
    private val onUp: (() -> Unit)?,
    private val focusManager: FocusManager,
    private val onEscape: () -> Unit,
) : (KeyEvent) -> Boolean {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type != KeyEventType.KeyDown) return false

        return when (keyEvent.key) {
            Key.DirectionUp -> {
                // Without an onUp callback, Up is left unconsumed so that default focus movement
                // can handle it.
                if (onUp != null) {
                    focusManager.clearFocus()
                    onUp.invoke()
                    true
                } else {
                    false
                }
            }
            Key.DirectionDown,
            Key.Tab,
            Key.Back,
            Key.Escape,
            Key.Enter,
            Key.NumPadEnter,
            Key.DirectionCenter -> {
                // Focus is cleared before onEscape runs, so the callback sees the field already
                // unfocused.
                focusManager.clearFocus()
                onEscape.invoke()
                true
            }
            else -> false
        }
    }
}
