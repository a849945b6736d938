/*
 * Keeps the screen state in one MutableStateFlow that changes only through copy-based updates, and
 * passes the PlayerController's flows through unchanged. Creating the view model starts loadHome,
 * which fills the rows and puts the first track in both spotlight and focus. Playback commands go
 * to the PlayerController, and stop, skipToPrevious and seekBy also read or write its mutable
 * flows directly. SearchQueryHandler drives search by writing searchJob and mutableUiState.
 */
package app.music.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.MusicTrack
import app.music.player.MusicService
import app.music.player.PlayerController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class MusicViewModel(
    public val musicService: MusicService,
    public val playerController: PlayerController,
) : ViewModel() {

    /**
     * Holds the running search coroutine so that the next query can cancel it; it is null before
     * any search.
     */
    public var searchJob: Job? = null

    /**
     * The screen starts in the loading state with nothing selected and search off, and stays that
     * way until loadHome updates it.
     */
    public val mutableUiState: MutableStateFlow<MusicUiState> = MutableStateFlow(
        MusicUiState(
            isLoading = true,
            rows = emptyList(),
            spotlightTrack = null,
            focusedTrack = null,
            searchQuery = "",
            isSearching = false,
            searchResults = emptyList(),
            isSearchMode = false,
            error = null,
        ),
    )

    public val uiState: StateFlow<MusicUiState> = mutableUiState.asStateFlow()

    /**
     * The controller's own flow instances are exposed, so collectors observe the controller
     * directly.
     */
    public val currentTrack: StateFlow<MusicTrack?> = playerController.currentTrack
    public val isPlaying: StateFlow<Boolean> = playerController.isPlaying
    public val playWhenReady: StateFlow<Boolean> = playerController.playWhenReady
    public val position: StateFlow<Long> = playerController.position
    public val duration: StateFlow<Long> = playerController.duration
    public val playerError: StateFlow<String?> = playerController.error

    init {
        // Properties declared after this block, such as queue, repeatMode and shuffleMode, are
        // initialized only after this call, so loadHome must not read them synchronously.
        loadHome()
    }

    // Loads the home rows and puts the first row's first track in the spotlight.
    internal fun loadHome() = viewModelScope.launch {
        // Clearing the error means a retry shows loading without the old message.
        mutableUiState.update { it.copy(isLoading = true, error = null) }
        try {
            val rows = musicService.homeRows()
            // This is null when there are no rows or when the first row has no tracks.
            val spotlight = rows.firstOrNull()?.tracks?.firstOrNull()
            mutableUiState.update { it.copy(isLoading = false, rows = rows, spotlightTrack = spotlight, focusedTrack = spotlight) }
        } catch (e: Exception) {
            // Only the loading flag and the error change, so rows from an earlier successful load
            // stay visible, and a fixed message is used when the exception has none.
            mutableUiState.update { it.copy(isLoading = false, error = e.message ?: "Failed to load music") }
        }
    }

    public val queue: StateFlow<List<MusicTrack>> = playerController.queue
    public val repeatMode: StateFlow<Boolean> = playerController.repeatMode
    public val shuffleMode: StateFlow<Boolean> = playerController.shuffleMode

    public fun selectTrack(track: MusicTrack) {
        mutableUiState.update {
            it.copy(spotlightTrack = track, focusedTrack = track)
        }
    }

    public fun togglePlayPause() {
        // Does nothing while the controller has no player.
        val player = playerController.player ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    /**
     * A non-empty queue is used as given, and an empty one triggers the fallback below.
     */
    public fun play(track: MusicTrack, queue: List<MusicTrack>) {
        // Without a queue, fall back to the search results or all distinct tracks of the rows
        val queueOverride = queue.takeIf { it.isNotEmpty() } ?: run {
            val current = mutableUiState.value
            // Search results are used only in search mode when there are results; an empty result
            // list in search mode falls back to the rows.
            if (current.isSearchMode && current.searchResults.isNotEmpty()) {
                current.searchResults
            } else {
                // distinctBy keeps the first occurrence of each id, so a track shown in
                // several rows is queued once, at its first position.
                current.rows.flatMap { it.tracks }.distinctBy { it.id }
            }
        }
        playerController.play(track, queueOverride)
    }

    /**
     * Resets the controller, stops the player and removes its items, then sets every exposed
     * player flow to idle: no track, not playing, position and duration 0 and no error.
     */
    public fun stop() {
        playerController.reset()
        playerController.player?.stop()
        playerController.player?.clearMediaItems()
        playerController.mutableCurrentTrack.value = null
        playerController.mutableIsPlaying.value = false
        playerController.mutablePlayWhenReady.value = false
        playerController.mutablePosition.value = 0L
        playerController.mutableDuration.value = 0L
        playerController.mutableError.value = null
    }

    public fun skipToPrevious() {
        val player = playerController.player
        // If more than 3 seconds in, restart current track
        if (player != null && player.currentPosition > 3_000L) {
            playerController.seekTo(0L)
            return
        }
        val currentQueue = playerController.mutableQueue.value
        val current = playerController.mutableCurrentTrack.value
        // With no current track or an empty queue nothing happens, even inside the first 3
        // seconds.
        if (current == null || currentQueue.isEmpty()) return
        // idx is -1 when the current track is missing from the queue and 0 at its start, and both
        // cases restart the track; for example, queue [a, b, c] with c playing at 1 s plays b.
        val idx = currentQueue.indexOfFirst { it.id == current.id }
        if (idx > 0) {
            playerController.play(currentQueue[idx - 1], currentQueue)
        } else {
            playerController.seekTo(0L)
        }
    }

    public fun seekBy(offsetMs: Long) {
        val player = playerController.player ?: return
        // The target is clamped to the range 0 to duration, and a negative duration counts as 0;
        // for example, position 5000 with offset -10000 gives 0, and position 175000 with offset
        // +10000 and duration 180000 gives 180000.
        val target = (player.currentPosition + offsetMs)
            .coerceIn(0L, playerController.mutableDuration.value.coerceAtLeast(0L))
        playerController.seekTo(target)
    }
}
