/*
 * Maps a lazy-list index to the key computed for that episode.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.Episode

private class EpisodeListItemKey(
    private val key: (Episode) -> Any,
    private val items: List<Episode>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])

}
