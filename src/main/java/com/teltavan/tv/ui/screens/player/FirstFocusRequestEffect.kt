/*
 * Requests focus on the first subtitle overlay column shortly after the overlay is shown, driven
 * by the showSubtitleOverlay flag in PlayerUiState.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// ── Subtitle overlay: request focus on first column ───────────────────────────

@Composable
private fun FirstFocusRequestEffect(
    state: PlayerUiState,
    firstFocusRequester: FocusRequester,
) {
    // Keyed on the flag, so the effect restarts on each change, and hiding the overlay cancels a
    // pending request.
    LaunchedEffect(state.showSubtitleOverlay) {
        if (state.showSubtitleOverlay) {
            // Waits 100 ms so the overlay content can compose before focus is requested.
            delay(100)
            // Exceptions from requestFocus are swallowed and focus stays where it was.
            try { firstFocusRequester.requestFocus() } catch (_: Exception) {}
        }
    }
}
