/*
 * Draws the player screen while it is visible. On each composition it reads the UI state and the
 * shared playing flag. PlayerScreen gets remembered callbacks that act on the ExoPlayer or the
 * view model.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

@UnstableApi
class MusicVisibleContent(
    private val player: ExoPlayer,
    private val state: State<MusicUiState>,
    private val vm: MusicViewModel,
    private val isActuallyPlaying: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        val currentTrack = state.value.currentTrack
        val extracting = state.value.isExtracting
        // The playing flag is read from Compose state rather than from player.isPlaying, so a
        // change to it triggers recomposition.
        val isPlaying = isActuallyPlaying.value
        val queueIndex = state.value.queueIndex
        val queueSize = state.value.queue.size
        // This is false when there is no current track; otherwise the view model is asked by track
        // id.
        val isSaved = state.value.currentTrack?.let { vm.isTrackSaved(it.id) } ?: false

        // The callback reads state.value when clicked, not the captured currentTrack, so it acts
        // on the track that is current at click time.
        val onSave = remember(state, vm) {
            {
                state.value.currentTrack?.let { vm.toggleSaveTrack(it) }
                // The explicit Unit gives the lambda a Unit type, because let would yield the
                // call's result or null.
                Unit
            }
        }
        val onAddToPlaylist = remember(state, vm) {
            {
                state.value.currentTrack?.let { vm.showAddToPlaylist(it) }
                Unit
            }
        }
        // The toggle checks the player's live isPlaying at click time instead of the composed
        // snapshot.
        val onPlayPause = remember(player) {
            {
                if (player.isPlaying) player.pause() else player.play()
                Unit
            }
        }
        val onNext = remember(vm) { { vm.nextTrack(); Unit } }
        val onPrev = remember(vm) { { vm.prevTrack(); Unit } }
        val onStop = remember(player, vm) {
            {
                // The player is stopped before the view model closes the player view.
                player.stop()
                vm.closePlayer()
                Unit
            }
        }

        PlayerScreen(
            track = currentTrack,
            player = player,
            isExtracting = extracting,
            isPlaying = isPlaying,
            queueIndex = queueIndex,
            queueSize = queueSize,
            isSaved = isSaved,
            onSave = onSave,
            onAddToPlaylist = onAddToPlaylist,
            onPlayPause = onPlayPause,
            onNext = onNext,
            onPrev = onPrev,
            onStop = onStop,
        )
    }
}
