/*
 * Turns a key function of index and item into one of index alone by fetching the item from the
 * list.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookSearchResult

class ItemsIndexedKeyLambda(
    private val key: (Int, AudiobookSearchResult) -> Any,
    private val items: List<AudiobookSearchResult>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
