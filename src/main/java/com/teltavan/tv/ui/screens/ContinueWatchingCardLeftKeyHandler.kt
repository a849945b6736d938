/*
 * Handles key events for a continue-watching card and consumes a left-arrow press while the card
 * is focused.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class ContinueWatchingCardLeftKeyHandler(
    private val onLeftAtStart: () -> Unit,
    private val isFocused: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
  override fun invoke(event: KeyEvent): Boolean {
    // Only the key-down event is matched, so the matching key-up is not consumed. Any other key,
    // or a card that is not focused, returns false so other handlers can see the event.
    if (
        event.type == KeyEventType.KeyDown &&
            event.key == Key.DirectionLeft &&
            isFocused.value
    ) {
      onLeftAtStart()
      return true
    }
    return false
  }
}
