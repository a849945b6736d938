/*
 * Draws the Albums section of the browse list: a header with an album icon, then an AlbumRow over
 * state.searchAlbums. Clicking an album opens it through the view model. The body is skipped only
 * when the caller marks its input unchanged and the composer is skipping.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class BrowseAlbumsItem(
    private val state: MusicUiState,
    private val onBg: (String?) -> Unit,
    private val vm: MusicViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(`$this$item`: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(
            composer,
            "C447@20804L42,448@20902L20,448@20867L55:MusicScreen.kt#wz1gos"
        )
        // Bit 16 set with bit 1 clear marks the input as unchanged; if composer.skipping is also
        // true, the whole section stays as it was.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1477328817, changed, -1, "com.teltavan.tv.ui.screens.music.BrowseScreen.<anonymous>.<anonymous>.<anonymous> (MusicScreen.kt:447)")
            }
            SectionTitle(
                title = "Albums",
                icon = Icons.Filled.Album,
                composer = composer,
                changed = 6
            )
            // albums is read from state on every run, so new search results reach AlbumRow
            // directly.
            val albums = state.searchAlbums
            val onBg = onBg

            // Album click handler remembered per view model
            composer.startReplaceGroup(5004770)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            // changedInstance compares the view model by identity; only a different instance
            // rebuilds the handler.
            val clickChanged = composer.changedInstance(vm)
            val vm = vm
            var onAlbumClick = composer.rememberedValue()
            if (clickChanged || onAlbumClick === Composer.Empty) {
                // The handler takes the album id from AlbumRow and hands it to openAlbum.
                onAlbumClick = { albumId: Long ->
                    vm.openAlbum(albumId)
                }
                composer.updateRememberedValue(onAlbumClick)
            }
            composer.endReplaceGroup()

            // changed = 0 makes AlbumRow compare its arguments itself.
            AlbumRow(
                albums = albums,
                onBg = onBg,
                onAlbumClick = onAlbumClick as (Long) -> Unit,
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
