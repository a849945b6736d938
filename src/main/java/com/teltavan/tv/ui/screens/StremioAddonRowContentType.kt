/*
 * Gives a content type for each row index: it reads the item, so an out-of-range index throws, and
 * returns null for every item.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.stremio.StremioMetaPreview

private class StremioAddonRowContentType(
    private val items: List<StremioMetaPreview>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
