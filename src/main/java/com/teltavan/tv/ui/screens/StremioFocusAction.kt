package com.teltavan.tv.ui.screens

/**
 * Turns an item index into a row position: item 2 reports 3.
 */
internal class StremioFocusAction(
    private val onItemFocused: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Position 0 of the row belongs to the show-all button.
        onItemFocused(index + 1)
    }
}
