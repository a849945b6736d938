package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookSearchResult

/**
 * Every index gets a null content type, but an out-of-range index still throws.
 */
class ItemsIndexedContentTypeLambda(
    private val items: List<AudiobookSearchResult>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // No content type is set; the item is only looked up.
        items[index]
        return null
    }
}
