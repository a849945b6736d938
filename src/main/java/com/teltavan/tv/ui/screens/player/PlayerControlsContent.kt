/*
 * Adapts PlayerControlsOverlay into an AnimatedVisibilityScope content lambda, passing the view
 * model and the three focus requesters through unchanged. The state is read through state.value
 * inside invoke, so the overlay receives the current PlayerUiState at composition and recomposes
 * when that State changes.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

private class PlayerControlsContent(
    private val viewModel: PlayerViewModel,
    private val playPauseFocusRequester: FocusRequester,
    private val progressBarFocusRequester: FocusRequester,
    private val skipButtonFocusRequester: FocusRequester,
    private val state: State<PlayerUiState>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        PlayerControlsOverlay(
            state = state.value,
            viewModel = viewModel,
            playPauseFocusRequester = playPauseFocusRequester,
            progressBarFocusRequester = progressBarFocusRequester,
            skipButtonFocusRequester = skipButtonFocusRequester
        )
    }
}
