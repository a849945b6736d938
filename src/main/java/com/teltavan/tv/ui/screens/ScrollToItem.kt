package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyListState

/**
 * Animates the list to the target item; scroll failures are ignored.
 */
internal suspend fun scrollToItem(state: LazyListState, targetIdx: Int) {
    // Any exception from the scroll is dropped, so the caller never learns whether the list moved.
    try {
        state.animateScrollToItem(targetIdx)
    } catch (e: Exception) {}
}
