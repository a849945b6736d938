package com.teltavan.tv.ui.screens

/** Notifies the view model that the trailer failed. */
internal class OnTrailerFailedAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onTrailerFailed()
    }
}
