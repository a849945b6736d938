/*
 * Handles reader key presses as a key-event callback, choosing an action by key and, for direction
 * keys, by the current ReaderMode. Enter cycles through PAGE, ZOOM and DRAG, and the arrows turn
 * pages, zoom or pan depending on the mode. Scale and offsets are mutable states owned by the
 * caller; they are written here and read by whatever draws the page.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.navigation.NavController
import app.manga.ReaderViewModel

internal class ReaderKeyHandler(
    private val navController: NavController,
    private val vm: ReaderViewModel,
    private val mode: MutableState<ReaderMode>,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val modeBannerKey: MutableIntState,
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down is acted on and key-up is reported unhandled, so one press triggers one
        // action.
        if (event.type != KeyEventType.KeyDown) return false

        when (event.key) {
            Key.Back, Key.Escape -> {
                navController.popBackStack(); return true
            }
            Key.Enter, Key.NumPadEnter, Key.DirectionCenter -> {
                mode.value = when (mode.value) {
                    ReaderMode.PAGE -> ReaderMode.ZOOM
                    ReaderMode.ZOOM -> ReaderMode.DRAG
                    ReaderMode.DRAG -> {
                        // Leaving DRAG resets zoom and pan, so PAGE mode starts unscaled with no
                        // offset.
                        scale.floatValue = 1f; offsetX.floatValue = 0f; offsetY.floatValue = 0f
                        ReaderMode.PAGE
                    }
                }
                // Incrementing yields a new value on every mode change, including the return to
                // PAGE, for whatever keys on modeBannerKey.
                modeBannerKey.intValue++
                return true
            }
            Key.DirectionLeft -> {
                when (mode.value) {
                    // Turning a page clears zoom and pan so the new page is not shown with the
                    // previous page's transform.
                    ReaderMode.PAGE -> { vm.prevPage(); offsetX.floatValue = 0f; offsetY.floatValue = 0f; scale.floatValue = 1f }
                    ReaderMode.ZOOM -> { }
                    // Left raises the X offset and right lowers it, each by panStep of the current
                    // scale.
                    ReaderMode.DRAG -> offsetX.floatValue += panStep(scale.floatValue)
                }
                return true
            }
            Key.DirectionRight -> {
                when (mode.value) {
                    ReaderMode.PAGE -> { vm.nextPage(); offsetX.floatValue = 0f; offsetY.floatValue = 0f; scale.floatValue = 1f }
                    ReaderMode.ZOOM -> { }
                    ReaderMode.DRAG -> offsetX.floatValue -= panStep(scale.floatValue)
                }
                return true
            }
            Key.DirectionUp -> {
                when (mode.value) {
                    ReaderMode.PAGE -> { /* no scroll */ }
                    // Each press zooms in by 25%, capped at 5x; for example, 4.5 becomes 5.0
                    // rather than 5.625.
                    ReaderMode.ZOOM -> scale.floatValue = (scale.floatValue * 1.25f).coerceAtMost(5f)
                    ReaderMode.DRAG -> offsetY.floatValue += panStep(scale.floatValue)
                }
                return true
            }
            Key.DirectionDown -> {
                when (mode.value) {
                    ReaderMode.PAGE -> { /* no scroll */ }
                    ReaderMode.ZOOM -> {
                        scale.floatValue = (scale.floatValue / 1.25f).coerceAtLeast(1f)
                        // Zooming out stops at 1, and the 1.0001 tolerance absorbs float error,
                        // for example 1.25 / 1.25. Once back at 1, the offsets are cleared.
                        if (scale.floatValue <= 1.0001f) { offsetX.floatValue = 0f; offsetY.floatValue = 0f }
                    }
                    ReaderMode.DRAG -> offsetY.floatValue -= panStep(scale.floatValue)
                }
                return true
            }
            else -> return false
        }
    }
}
