/*
 * Moves focus to the first audio overlay entry while that overlay is showing, after a 100 ms wait;
 * any exception from requestFocus is swallowed.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestAudioOverlayFocus(
    state: PlayerUiState,
    firstFocusRequester: FocusRequester,
) {
    if (state.showAudioOverlay) {
        delay(100)
        try {
            firstFocusRequester.requestFocus()
        } catch (e: Exception) {
            // Ignore
        }
    }
}
