/*
 * Supplies a content type for each row; returning null for every index puts all rows in one type.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class LikedTracksContentTypeLambda(
    private val items: List<DeezerTrack>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
