/*
 * Marks playback as failed by clearing the loading and buffering flags, setting an error message,
 * then showing the controls.
 */
package com.teltavan.tv.ui.screens.player

import kotlinx.coroutines.flow.update

internal fun PlayerViewModel.switchToSourceAllFailed() {
    _uiState.update {
        it.copy(
            isLoading = false,
            isBuffering = false,
            error = "All sources failed to load",
        )
    }
    showControls()
}
