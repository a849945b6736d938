/*
 * Builds the lazy-list key for an index by passing the index and its item to the supplied key
 * function.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.stremio.StremioMetaPreview

private class StremioAddonRowKey(
    private val key: (Int, StremioMetaPreview) -> Any,
    private val items: List<StremioMetaPreview>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
