/*
 * Click handler for a continue-watching entry that reports the entry for removal while edit mode
 * is on, and as clicked otherwise.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.watch.WatchProgress

internal class ContinueWatchingItemAction(
    private val editMode: Boolean,
    private val onItemRemoved: (WatchProgress) -> Unit,
    private val entry: WatchProgress,
    private val onItemClicked: (WatchProgress) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (editMode) {
            onItemRemoved(entry)
        } else {
            onItemClicked(entry)
        }
    }
}
