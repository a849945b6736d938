/*
 * Draws one row of the chapter list from the shared chapter and play state, marks it as active or
 * playing, and loads that chapter into the shared player when it is clicked.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer
import com.teltavan.tv.data.audiobook.AudiobookChapter
import com.teltavan.tv.data.audiobook.AudiobookDetail

@Composable
private fun ChapterItemContent(
    scope: LazyItemScope,
    i: Int,
    chapters: List<AudiobookChapter>,
    chaptersRowFocus: FocusRequester,
    book: AudiobookDetail,
    player: ExoPlayer,
    currentChapterState: MutableIntState,
    isPlayingState: MutableState<Boolean>,
    positionMsState: MutableLongState,
    playPauseFocus: FocusRequester,
) {
    val ch = chapters[i]
    val cIdx = i
    val isCurrentChapter = cIdx == currentChapterIndex(currentChapterState)
    // A row counts as playing only when it is the current chapter and the player reports that it
    // is playing.
    val isCurrentPlaying = isCurrentChapter && isPlaying(isPlayingState)
    // Shown numbers start at 1, so index 0 shows as 1, and only the first row takes
    // chaptersRowFocus, giving focus one fixed way into the list.
    ChapterRow(
        index = cIdx + 1,
        title = ch.title,
        isActive = isCurrentChapter,
        isPlaying = isCurrentPlaying,
        focusRequester = if (cIdx == 0) chaptersRowFocus else null,
        onClick = { loadChapter(book, player, currentChapterState, positionMsState, cIdx) },
        onFocusGained = {
            try {
                // Focus that reaches a row is sent on to the play/pause control, and any exception
                // from requestFocus is ignored.
                playPauseFocus.requestFocus()
            } catch (_: Exception) {
            }
        },
    )
}
