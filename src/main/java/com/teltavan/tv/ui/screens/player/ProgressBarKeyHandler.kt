/*
 * Turns D-pad key events on the progress bar into seek previews, a seek commit and focus moves,
 * and returns true only for keys it consumes.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent

/**
 * Named key event handler for the progress bar.
 * Handles LEFT/RIGHT for preview seek start, UP/DOWN for vertical navigation.
 */
internal class ProgressBarKeyHandler(
    private val onSeekCommit: () -> Unit,
    private val downFocusRequester: FocusRequester?,
    private val onUpPressed: (() -> Unit)?,
    private val upFocusRequester: FocusRequester?,
    private val onSeekPreview: (Long) -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        return when {
            // Releasing left or right commits whatever the presses previewed. Other releases pass
            // through unconsumed.
            nativeEvent.action == android.view.KeyEvent.ACTION_UP -> {
                when (nativeEvent.keyCode) {
                    android.view.KeyEvent.KEYCODE_DPAD_LEFT,
                    android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        onSeekCommit()
                        true
                    }
                    else -> false
                }
            }
            nativeEvent.action == android.view.KeyEvent.ACTION_DOWN -> {
                when (nativeEvent.keyCode) {
                    // Every key-down, including auto-repeats while the key is held, previews a
                    // 10,000 ms step back. Holding left and then releasing it gives several
                    // previews and one commit.
                    android.view.KeyEvent.KEYCODE_DPAD_LEFT -> {
                        onSeekPreview(-10_000L)
                        true
                    }
                    android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        onSeekPreview(10_000L)
                        true
                    }
                    // Without a down target the event is not consumed, which leaves focus movement
                    // to other handlers.
                    android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (downFocusRequester != null) {
                            // Any exception from requestFocus is swallowed, and the key still
                            // counts as handled.
                            try { downFocusRequester.requestFocus() } catch (_: Exception) {}
                            true
                        } else {
                            false
                        }
                    }
                    android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                        // onUpPressed takes priority over upFocusRequester. With neither set, the
                        // key is not consumed.
                        if (onUpPressed != null) {
                            onUpPressed()
                            true
                        } else if (upFocusRequester != null) {
                            try { upFocusRequester.requestFocus() } catch (_: Exception) {}
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
            else -> false
        }
    }
}
