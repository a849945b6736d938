/*
 * Renders the saved albums as a horizontal row inside one lazy list item. The row is a focus
 * group, so directional focus moves through its album cells as one unit. Every cell is drawn by a
 * single LikedAlbumsItemBody built from the same album list and view model.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** List item that shows the liked albums in a [LazyRow]; each album is drawn by [LikedAlbumsItemBody]. */
internal class LikedAlbumsItemContent(
    private val state: MusicUiState,
    private val vm: MusicViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val albums = state.savedAlbums
        LazyRow(
            modifier = Modifier.focusGroup(),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Rows are keyed by album id, so ids must be unique within savedAlbums, because lazy
            // lists reject duplicate keys.
            itemsIndexed(albums, key = { _, a -> a.id }, itemContent = LikedAlbumsItemBody(albums, vm))
        }
    }
}
