package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/** Asks for focus on the first source item, after a short delay, when the source panel is shown. */
class StreamSourcesFocusRequest(
    private val state: PlayerUiState,
    private val firstFocusRequester: FocusRequester,
) {
    suspend fun invoke() {
        if (!state.showSourcesPanel) return
        // The delay gives the rail time to compose. Any requestFocus failure is ignored, leaving
        // focus where it was.
        delay(120)
        try { firstFocusRequester.requestFocus() } catch (_: Exception) {}
    }
}
