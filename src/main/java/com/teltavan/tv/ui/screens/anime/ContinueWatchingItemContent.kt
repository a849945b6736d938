/*
 * Renders the continue-watching entry at a given list index as a card. Each card gets a click
 * action that either removes or opens that entry, depending on edit mode. The index must lie
 * within the bounds of items.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teltavan.tv.data.watch.WatchProgress

class ContinueWatchingItemContent(
    private val items: List<WatchProgress>,
    private val editMode: Boolean,
    private val onItemRemoved: (WatchProgress) -> Unit,
    private val onItemClicked: (WatchProgress) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val entry = items[index]
        // Keyed on all four inputs, so the action is rebuilt only when edit mode, either callback
        // or the entry changes.
        val action = remember(
            editMode,
            onItemRemoved,
            entry,
            onItemClicked
        ) {
            ContinueWatchingItemAction(
                editMode = editMode,
                onItemRemoved = onItemRemoved,
                entry = entry,
                onItemClicked = onItemClicked
            )
        }
        ContinueWatchingAnimeCard(
            item = entry,
            editMode = editMode,
            onClick = action
        )
    }
}
