/*
 * Builds a key for an index from the video at that index alone.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioVideo

internal class CollectionKeyLambda(
    private val key: Function1<StremioVideo, Any>,
    private val items: List<StremioVideo>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
