/*
 * Maps a lazy-row index to the content type of the media item at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

private class MediaRowItemContentType(
    private val contentType: (TmdbMedia) -> Any?,
    private val items: List<TmdbMedia>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])

}
