/*
 * Click action for one continue-watching entry: in edit mode it removes the entry, and otherwise
 * it reports a click. The mode is fixed when the object is built.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.watch.WatchProgress

internal class ContinueWatchingRowClickAction(private val editMode: Boolean, private val onItemRemoved: (WatchProgress) -> Unit, private val entry: WatchProgress, private val onItemClicked: (WatchProgress) -> Unit) : () -> Unit {
    override fun invoke() {
        (if (editMode) onItemRemoved else onItemClicked)(entry)
    }
}
