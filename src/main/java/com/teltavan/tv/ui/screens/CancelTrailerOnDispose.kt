/*
 * Cancels the trailer in DetailViewModel when the owning disposable effect leaves composition.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.teltavan.tv.ui.screens.detail.DetailViewModel

private class CancelTrailerOnDispose(
    private val viewModel: DetailViewModel
) : DisposableEffectResult {

    override fun dispose() = viewModel.cancelTrailer()

}
