/*
 * Adapts a key selector that takes an index and a playlist into an index-only key function.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.runtime.Composable

@Composable
internal fun PlaylistsKeyFunction(
    key: (Int, MusicPlaylist) -> Any,
    items: List<MusicPlaylist>
): (Int) -> Any {
    return { idx -> key(idx, items[idx]) }
}
