/*
 * Maps a lazy-row index to the key computed for that media item.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

private class MediaRowItemKey(
    private val key: (TmdbMedia) -> Any,
    private val items: List<TmdbMedia>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])

}
