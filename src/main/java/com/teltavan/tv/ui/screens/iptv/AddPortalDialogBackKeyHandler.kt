/*
 * Handles Back and Escape presses in the add-portal dialog by calling onDismiss. isAdding is fixed
 * when the handler is built, so a changed flag needs a new handler.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class AddPortalDialogBackKeyHandler(
    private val isAdding: Boolean,
    private val onDismiss: () -> Unit,
) : (KeyEvent) -> Boolean {
    // Back/Escape is always consumed; the dialog only closes while no add is running.
    override fun invoke(ev: KeyEvent): Boolean {
        // Only key-down matches, so key-up returns false and passes on.
        if (ev.type == KeyEventType.KeyDown &&
            (ev.key == Key.Back || ev.key == Key.Escape)
        ) {
            if (!isAdding) onDismiss()
            return true
        }
        return false
    }
}
