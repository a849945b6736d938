/*
 * Draws one track row of an album's track list inside an indexed lazy list. It reads the element
 * at the given index as a DeezerTrack and remembers three handlers for play, save and
 * add-to-playlist, each bound to the view model. It then passes them, with the saved flag, to
 * TrackListItem. Change bits for the scope and the index are worked out first, so the composer can
 * skip a row whose inputs have not changed. Groups opened here must close in the reverse order
 * they were opened.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.teltavan.tv.data.music.DeezerTrack

class AlbumDetailItemsIndexedContent(
    private val items: List<*>,
    private val onBg: (String?) -> Unit,
    private val vm: MusicViewModel,
    private val tracks: List<DeezerTrack>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // $dirty starts from the caller's bits and then gains the comparison results made below.
        var `$dirty` = changed
        sourceInformation(
            composer,
            "C214@10657L26:LazyDsl.kt#428nma"
        )
        // When the caller left bits 2 and 4 clear, the scope's change is unknown, so the composer
        // compares it: 4 means changed and 2 means same.
        if (changed and 6 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(`$this$items`)) 4 else 2)
        }
        // Bits 16 and 32 give the same kind of answer for index; an index with unknown change is
        // compared here.
        if (changed and 0x30 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(index)) 32 else 16)
        }
        // Masked with 0x93, the bits equal 146 only when scope and index are both reported same,
        // bit 128 is set and bit 1 is clear; any other pattern asks shouldExecute to run the body.
        if (composer.shouldExecute(`$dirty` and 0x93 != 146, `$dirty` and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, `$dirty`, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // Throws if index is out of range or if the element is not a DeezerTrack.
            val item = items[index] as DeezerTrack
            composer.startReplaceGroup(-366635845)
            sourceInformation(
                composer,
                "C*751@36394L36,752@36465L29,754@36599L31,749@36276L376:MusicScreen.kt#wz1gos"
            )
            val onBg = onBg

            // Click handler remembered per view model, track, track list and index
            composer.startReplaceGroup(-1224400529)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            val clickChanged = composer.changedInstance(vm) or composer.changed(item) or
                composer.changedInstance(tracks) or
                (((`$dirty` and 0x70 xor 0x30) > 32 && composer.changed(index)) || (`$dirty` and 0x30) == 32)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                // Plays this track with the whole album list and its position in it.
                onClick = { vm.playTrack(item, tracks, index) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()

            // Save handler remembered per view model and track
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            val saveChanged = composer.changedInstance(vm) or composer.changed(item)
            var onSave = composer.rememberedValue()
            if (saveChanged || onSave === Composer.Empty) {
                onSave = { vm.toggleSaveTrack(item) }
                composer.updateRememberedValue(onSave)
            }
            composer.endReplaceGroup()

            // This value is not remembered: it is read from the view model on every run, so it
            // follows toggleSaveTrack.
            val isSaved = vm.isTrackSaved(item.id)

            // Add-to-playlist handler remembered per view model and track
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            val addChanged = composer.changedInstance(vm) or composer.changed(item)
            var onAddToPlaylist = composer.rememberedValue()
            if (addChanged || onAddToPlaylist === Composer.Empty) {
                onAddToPlaylist = { vm.showAddToPlaylist(item) }
                composer.updateRememberedValue(onAddToPlaylist)
            }
            composer.endReplaceGroup()

            // index + 1 makes the number one-based, so the first row (index 0) shows 1. changed =
            // 0 leaves every comparison to TrackListItem.
            TrackListItem(
                index = index + 1,
                track = item,
                onBg = onBg,
                onClick = onClick as () -> Unit,
                onSave = onSave as () -> Unit,
                isSaved = isSaved,
                onAddToPlaylist = onAddToPlaylist as () -> Unit,
                composer = composer,
                changed = 0
            )
            // Closes the group opened just after the cast, after all three handler groups have
            // closed.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
