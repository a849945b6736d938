package com.teltavan.tv.ui.screens

/** Records the focused item index for the row. */
internal class SaveRowFocusAction(
    private val viewModel: HomeViewModel,
    private val rowIndex: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The row is fixed per instance; only the item index changes between calls.
        viewModel.saveFocusPosition(rowIndex, index)
    }
}
