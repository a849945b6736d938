/*
 * Draws one addon search result in a lazy list: given an index, it shows a card for that item of
 * the row and reports its clicks.
 */
package com.teltavan.tv.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.teltavan.tv.data.stremio.BoardRow
import com.teltavan.tv.data.stremio.StremioMetaPreview

internal class AddonSearchItemContent(
    private val row: BoardRow,
    private val onItemClicked: (StremioMetaPreview) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within row.items and that item must be a StremioMetaPreview, or this
        // line throws.
        val item = row.items[index] as StremioMetaPreview
        AddonSearchCard(item) { onItemClicked(item) }
    }
}
