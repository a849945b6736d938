/*
 * Moves focus to the subtitle style rail 200 ms after showStyleRail turns true, re-running each
 * time that state value changes.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// ── Style overlay: request focus on style rail ────────────────────────────────

@Composable
internal fun StyleFocusRequestEffect(
    styleFocusRequester: FocusRequester,
    showStyleRail: MutableState<Boolean>,
) {
    // Hiding the rail before the delay ends cancels the pending focus request.
    LaunchedEffect(showStyleRail.value) {
        if (showStyleRail.value) {
            delay(200)
            // Exceptions from requestFocus are ignored, so focus is left unchanged.
            try { styleFocusRequester.requestFocus() } catch (_: Exception) {}
        }
    }
}
