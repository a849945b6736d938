/*
 * Builds a key for an index by handing the index and the stream at that index to the supplied
 * function.
 */
package com.teltavan.tv.ui.screens.detail

import com.teltavan.tv.data.stremio.StremioStream

internal class StreamSelectionOverlayKeyLambda(
    private val key: Function2<Int, StremioStream, Any>,
    private val items: List<StremioStream>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
