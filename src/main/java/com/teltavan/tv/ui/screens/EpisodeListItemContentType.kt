/*
 * Maps a lazy-list index to the content type of the episode at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.Episode

private class EpisodeListItemContentType(
    private val contentType: (Episode) -> Any?,
    private val items: List<Episode>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])

}
