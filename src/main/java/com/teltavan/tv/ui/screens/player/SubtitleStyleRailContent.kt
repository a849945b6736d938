/*
 * Passes the current subtitle style from PlayerUiState to SubtitleStyleRail, along with the view
 * model and the focus requester for its first item.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// ── Subtitle style rail ───────────────────────────────────────────────────────

@Composable
private fun AnimatedVisibilityScope.SubtitleStyleRailContent(
    state              : PlayerUiState,
    viewModel          : PlayerViewModel,
    styleFocusRequester: FocusRequester,
) {
    // The style comes from state, so each new PlayerUiState redraws the rail with its latest
    // values.
    SubtitleStyleRail(
        style          = state.subtitleStyle,
        viewModel      = viewModel,
        focusRequester = styleFocusRequester,
    )
}
