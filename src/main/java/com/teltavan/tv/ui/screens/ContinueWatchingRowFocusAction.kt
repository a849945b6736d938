/*
 * Reports a fixed card index to the focus callback when invoked.
 */
package com.teltavan.tv.ui.screens

internal class ContinueWatchingRowFocusAction(private val onItemFocused: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        onItemFocused(index)
    }
}
