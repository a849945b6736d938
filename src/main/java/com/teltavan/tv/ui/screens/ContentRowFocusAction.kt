/*
 * Binds one card's index and media item to the focus handling of a content row.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableIntState
import com.teltavan.tv.data.model.TmdbMedia

internal class ContentRowFocusAction(
    private val index: Int,
    private val onItemFocused: (TmdbMedia, Int) -> Unit,
    private val media: TmdbMedia,
    private val focusedIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The shared state is updated before the callback runs, so the callback already sees it.
        focusedIndex.intValue = index
        onItemFocused(media, index)
    }
}
