/*
 * Wraps the view model's trailer cancel as a no-argument function value.
 */
package com.teltavan.tv.ui.screens

/** Cancels the autoplay trailer. */
internal class CancelTrailerAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelTrailer()
    }
}
