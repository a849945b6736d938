/*
 * Renders the chapter row at an index of a lazy list, wiring its click to ChapterListItemClick so
 * the entry reaches onClicked.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

internal class ChapterListItemContent(
    private val items: List<ChapterListEntry>,
    private val firstFocus: FocusRequester,
    private val onClicked: (ChapterListEntry) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val ch = items[index]

        // Only index 0 receives firstFocus. Keying remember on onClicked and the entry reuses one
        // click object across recompositions.
        ChapterRowItem(
            label = ch.label,
            sub = ch.sub,
            focusRequester = if (index == 0) firstFocus else null,
            onClick = remember(onClicked, ch) { ChapterListItemClick(onClicked, ch) },
        )

    }

}
