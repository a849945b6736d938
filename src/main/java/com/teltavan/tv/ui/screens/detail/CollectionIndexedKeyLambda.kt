/*
 * Builds a key for an index by handing the index and the video at that index to the supplied
 * function.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioVideo

internal class CollectionIndexedKeyLambda(
    private val key: Function2<Int, StremioVideo, Any>,
    private val items: List<StremioVideo>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
