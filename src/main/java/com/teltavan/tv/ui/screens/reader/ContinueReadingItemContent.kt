/*
 * Renders the continue-reading card at an index, passing the accent, the current edit flag and a
 * remembered ContinueReadingEntryClick to ContinueCard.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.teltavan.tv.data.reader.ReadingProgressStore

internal class ContinueReadingItemContent(
    private val items: List<ReadingProgressStore.Entry>,
    private val accent: Long,
    private val onRemove: (ReadingProgressStore.Entry) -> Unit,
    private val onOpen: (ReadingProgressStore.Entry) -> Unit,
    private val editMode: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val e = items[index]

        ContinueCard(
            entry = e,
            accent = accent,
            editing = continueRowEditMode(editMode),
            onClick = remember(onRemove, e, onOpen) {
                // editMode is not a remember key because the click reads the mode each time it
                // runs instead of capturing it once.
                ContinueReadingEntryClick(onRemove, e, onOpen, editMode)
            },
        )

    }

}
