/*
 * Adapts an (index, item) key function to the index-only form that lazy lists call, looking up the
 * item by its index.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class LikedTracksKeyLambda(
    private val key: (index: Int, item: DeezerTrack) -> Any,
    private val items: List<DeezerTrack>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(
        index,
        items[index]
    )
}
