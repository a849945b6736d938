package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// Focuses the first quality entry 100 ms after the overlay is shown.
internal suspend fun requestQualityFocus(
    state: PlayerUiState,
    firstFocusRequester: FocusRequester,
) {
    // If the overlay is hidden, return at once without waiting.
    if (!state.showQualityOverlay) return
    // The wait lets the list compose first. requestFocus fails while the requester is unattached.
    delay(100L)
    try {
        firstFocusRequester.requestFocus()
    } catch (_: Exception) {
    }
}
