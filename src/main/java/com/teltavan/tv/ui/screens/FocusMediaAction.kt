package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

/** Notifies the view model of the focused item and records its position. */
internal class FocusMediaAction(
    private val viewModel: HomeViewModel,
    private val rowIndex: Int
) : (TmdbMedia, Int) -> Unit {
    override fun invoke(media: TmdbMedia, index: Int) {
        // The view model hears about the focused media first, then the position is recorded.
        viewModel.onItemFocused(media)
        viewModel.saveFocusPosition(rowIndex, index)
    }
}
