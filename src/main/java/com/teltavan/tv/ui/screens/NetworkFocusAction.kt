/*
 * Records a focused network tile's index in shared state, then passes that index to the row's
 * focus callback.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableIntState

/**
 * Network tile focus → row focus.
 */
internal class NetworkFocusAction(
    private val index: Int,
    private val onItemFocused: (Int) -> Unit,
    private val focusedIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        focusedIndex.intValue = index
        onItemFocused(index)
    }
}
