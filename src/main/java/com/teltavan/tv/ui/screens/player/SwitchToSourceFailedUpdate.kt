/*
 * Shows a "failed, trying next" loading message with buffering cleared, then calls switchToSource
 * with idx.
 */
package com.teltavan.tv.ui.screens.player

import kotlinx.coroutines.flow.update

internal fun PlayerViewModel.switchToSourceFailedUpdate(idx: Int?, failedName: String, nextName: String) {
    _uiState.update {
        it.copy(
            isLoading = true,
            loadingMessage = "$failedName failed, trying $nextName…",
            isBuffering = false,
        )
    }
    // The state is updated before this call, so the retry message is already set when the switch
    // starts.
    switchToSource(idx)
}
