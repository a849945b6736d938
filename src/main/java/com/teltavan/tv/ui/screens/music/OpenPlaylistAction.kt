/*
 * Returns a callback that opens the detail for playlist idx.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.runtime.Composable

@Composable
internal fun OpenPlaylistAction(vm: MusicViewModel, idx: Int): () -> Unit {
    return { vm.openPlaylistDetail(idx) }
}
