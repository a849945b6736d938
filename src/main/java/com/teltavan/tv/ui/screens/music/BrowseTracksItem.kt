/*
 * Draws the Tracks section of the browse list: a header with a note icon, then a TrackRow over
 * state.searchTracks. Clicking a track starts playback through the view model. The section is
 * skipped when the caller reports it unchanged and the composer is skipping. Otherwise the click
 * handler is reused unless the view model or state instance has changed.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.teltavan.tv.data.music.DeezerTrack

class BrowseTracksItem(
    private val state: MusicUiState,
    private val onBg: (String?) -> Unit,
    private val vm: MusicViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(`$this$item`: LazyItemScope, composer: Composer, changed: Int) {
        sourceInformation(
            composer,
            "C443@20561L46,444@20663L50,444@20628L85:MusicScreen.kt#wz1gos"
        )
        // Bit 16 set with bit 1 clear means no change was reported; if skipping is also true, the
        // section keeps its previous output.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1713946642, changed, -1, "com.teltavan.tv.ui.screens.music.BrowseScreen.<anonymous>.<anonymous>.<anonymous> (MusicScreen.kt:443)")
            }
            SectionTitle(
                title = "Tracks",
                icon = Icons.Filled.MusicNote,
                composer = composer,
                changed = 6
            )
            val tracks = state.searchTracks
            val onBg = onBg

            // Track click handler remembered per view model and state
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            // The handler is keyed on the identity of both vm and state, so a new state object
            // builds a new handler.
            val clickChanged = composer.changedInstance(vm) or composer.changedInstance(state)
            val vm = vm
            val state = state
            var onTrackClick = composer.rememberedValue()
            if (clickChanged || onTrackClick === Composer.Empty) {
                // On click, the handler reads searchTracks from the captured state, which is the
                // same object tracks came from. It passes that list, the clicked track and the
                // index TrackRow supplies.
                onTrackClick = { track: DeezerTrack, index: Int ->
                    vm.playTrack(track, state.searchTracks, index)
                }
                composer.updateRememberedValue(onTrackClick)
            }
            composer.endReplaceGroup()

            // changed = 0 leaves TrackRow to compare tracks, onBg and the handler itself.
            TrackRow(
                tracks = tracks,
                onBg = onBg,
                onTrackClick = onTrackClick as (DeezerTrack, Int) -> Unit,
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
