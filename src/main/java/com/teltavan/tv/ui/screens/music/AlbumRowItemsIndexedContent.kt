/*
 * Draws one album card for each index in a lazy row. The element is read as a DeezerAlbumRef, and
 * a click handler that forwards the album's id to onAlbumClick is remembered. Both go to AlbumCard
 * along with onBg. Scope and index change bits are settled first, so the composer can skip an
 * unchanged card.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.teltavan.tv.data.music.DeezerAlbumRef

class AlbumRowItemsIndexedContent(
    private val items: List<*>,
    private val onBg: (String?) -> Unit,
    private val onAlbumClick: (Long) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var `$dirty` = changed
        sourceInformation(
            composer,
            "C214@10657L26:LazyDsl.kt#428nma"
        )
        // When bits 2 and 4 are both clear, the scope's change is unknown, so the composer
        // resolves it: 4 means changed and 2 means same.
        if (changed and 6 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(`$this$items`)) 4 else 2)
        }
        if (changed and 0x30 == 0) {
            `$dirty` = `$dirty` or (if (composer.changed(index)) 32 else 16)
        }
        // 146 means scope and index are both the same, bit 128 is set and bit 1 is clear; only
        // that pattern lets the card be skipped.
        if (composer.shouldExecute(`$dirty` and 0x93 != 146, `$dirty` and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, `$dirty`, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // Throws for an out-of-range index or for an element that is not a DeezerAlbumRef.
            val item = items[index] as DeezerAlbumRef
            composer.startReplaceGroup(-1570768166)
            sourceInformation(composer, "C*831@40404L26,831@40381L49:MusicScreen.kt#wz1gos")
            val onBg = onBg

            // Click handler remembered per callback and album
            composer.startReplaceGroup(-1633490746)
            sourceInformation(composer, "CC(remember):MusicScreen.kt#9igjgp")
            // A new onAlbumClick or a changed album rebuilds the handler; otherwise the stored
            // handler is reused, so AlbumCard receives the same lambda.
            val clickChanged = composer.changed(onAlbumClick) or composer.changed(item)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = { onAlbumClick(item.id) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()

            AlbumCard(
                item = item,
                onBg = onBg,
                onClick = onClick as () -> Unit,
                composer = composer,
                changed = 0
            )
            // Closes the group opened after the cast; the handler's inner group has already closed
            // above.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
