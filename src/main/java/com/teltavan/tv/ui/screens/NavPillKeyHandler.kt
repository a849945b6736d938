/*
 * Maps D-pad key presses on a nav pill to its exit callbacks, returning true only when the
 * matching callback exists, so that the event counts as consumed.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * NavPillItem [KeyEvent] handler: right, back and escape exit right, down exits down.
 */
internal class NavPillKeyHandler(
    private val onExitRight: (() -> Unit)?,
    private val onExitDown: (() -> Unit)?
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-up and other event types pass through unhandled, so each press acts only once.
        if (event.type != KeyEventType.KeyDown) return false
        return when (event.key) {
            Key.DirectionRight -> {
                onExitRight?.invoke()
                onExitRight != null
            }
            Key.DirectionDown -> {
                onExitDown?.invoke()
                onExitDown != null
            }
            // Back and Escape reuse the right-exit path; with no right callback they stay
            // unconsumed.
            Key.Back, Key.Escape -> {
                onExitRight?.invoke()
                onExitRight != null
            }
            else -> false
        }
    }
}
