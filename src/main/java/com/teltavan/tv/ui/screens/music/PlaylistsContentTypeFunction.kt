/*
 * Content-type lookup for playlist rows: it indexes items, then returns null for every row.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.runtime.Composable

@Composable
internal fun PlaylistsContentTypeFunction(items: List<MusicPlaylist>): (Int) -> Any? {
    return {
        items[it]
        null
    }
}
