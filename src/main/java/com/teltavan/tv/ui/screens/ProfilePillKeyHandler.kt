/*
 * Maps D-pad key-down events on the profile pill to optional exit callbacks and reports whether
 * the event was consumed.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class ProfilePillKeyHandler(
    private val onExitRight: (() -> Unit)?,
    private val onExitDown: (() -> Unit)?,
) {
    fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        return when (event.key) {
            // A present callback returns Unit, so the comparison is true only when a callback ran;
            // a null callback leaves the key unconsumed.
            Key.DirectionRight -> onExitRight?.invoke() != null
            Key.DirectionDown -> onExitDown?.invoke() != null
            Key.Back, Key.Escape -> onExitRight?.invoke() != null
            else -> false
        }
    }
}
