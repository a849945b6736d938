package com.teltavan.tv.ui.screens

/** Notifies the view model that the trailer has ended. */
internal class OnTrailerEndedAction(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onTrailerEnded()
    }
}
