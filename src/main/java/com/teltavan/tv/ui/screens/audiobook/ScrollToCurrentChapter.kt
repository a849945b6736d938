package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

// Scrolls so that the chapter before the current one is at the top of the list.
private suspend fun scrollToCurrentChapter(
    listState: LazyListState,
    currentChapterState: MutableIntState,
) {
    // The current chapter becomes the second visible row, e.g. chapter 5 puts item 4 on top;
    // chapters 0 and 1 both target 0.
    val target = (currentChapterIndex(currentChapterState) - 1).coerceAtLeast(0)
    listState.animateScrollToItem(target)
}
