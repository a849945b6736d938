/*
 * Key callback that calls onDismiss on a Back key-down and returns true to consume it; key-ups and
 * all other keys return false and pass on.
 */
package com.teltavan.tv.ui.screens.detail

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class BackKeyHandler(
    private val onDismiss: () -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown || event.key != Key.Back) return false
        onDismiss()
        return true
    }
}
