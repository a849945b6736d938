/*
 * Binds one item to the click callback, so a card's no-argument click reports that item.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.stremio.StremioMetaPreview

internal class StremioItemClickAction(
    private val onItemClicked: (StremioMetaPreview) -> Unit,
    private val item: StremioMetaPreview,
) : () -> Unit {
    override fun invoke() {
        onItemClicked(item)
    }
}
