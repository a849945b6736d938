/*
 * Click action for a continue-reading card that checks edit mode at click time, sending the entry
 * to onRemove while editing and to onOpen otherwise.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.reader.ReadingProgressStore

internal class ContinueReadingEntryClick(
    private val onRemove: (ReadingProgressStore.Entry) -> Unit,
    private val e: ReadingProgressStore.Entry,
    private val onOpen: (ReadingProgressStore.Entry) -> Unit,
    private val editMode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(): Unit =
        (if (continueRowEditMode(editMode)) onRemove else onOpen)(e)

}
