package com.teltavan.tv.ui.screens

import androidx.compose.runtime.DisposableEffectResult

/**
 * [DisposableEffectResult] that stops the trailer when HomeScreen leaves composition.
 */
class TrailerStopDisposable(
    private val viewModel: HomeViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // Trailer playback is stopped every time the screen leaves composition.
        viewModel.forceStopTrailer()
    }
}
