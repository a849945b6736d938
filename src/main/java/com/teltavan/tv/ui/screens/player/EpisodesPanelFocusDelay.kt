/*
 * Moves focus to the first episode row after 150 ms, only while the panel shows episodes; focus
 * failures are swallowed.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

internal suspend fun focusEpisodesPanel(
    state: PlayerUiState,
    firstFocusRequester: FocusRequester,
) {
    if (!state.showEpisodesPanel || state.episodes.isEmpty()) return
    delay(150)
    try {
        firstFocusRequester.requestFocus()
    } catch (_: Exception) {
    }
}
