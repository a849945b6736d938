/*
 * Mirrors ExoPlayer events into Compose state: playing changes go to isPlayingState, and when a
 * chapter ends, the next one is loaded through loadChapter, which updates the chapter and position
 * states shared with the screen.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.teltavan.tv.data.audiobook.AudiobookDetail

private class AudiobookPlayerListener(
    private val isPlayingState: MutableState<Boolean>,
    private val book: AudiobookDetail,
    private val currentChapterState: MutableIntState,
    private val player: ExoPlayer,
    private val positionMsState: MutableLongState,
) : Player.Listener {

    override fun onIsPlayingChanged(playing: Boolean) {
        setIsPlaying(isPlayingState, playing)
    }

    // When a chapter finishes, move on to the next one if there is any.
    override fun onPlaybackStateChanged(state: Int) {
        // Nothing loads after the last chapter; with 5 chapters, ending index 3 loads index 4, and
        // ending index 4 does nothing.
        if (state == Player.STATE_ENDED && currentChapterIndex(currentChapterState) < book.chapters.lastIndex) {
            loadChapter(book, player, currentChapterState, positionMsState, currentChapterIndex(currentChapterState) + 1)
        }
    }
}
