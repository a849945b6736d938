/*
 * Holds the audiobook screen's state and turns user actions into calls on the scraper, the
 * progress repo and the shared player controller. Screen state lives in one private
 * MutableStateFlow, exposed read-only as uiState, and every change in this class goes through
 * copy-based update calls. Playback state is not copied but re-exposed straight from the
 * controller's flows. Construction hands the progress repo to the controller and then starts the
 * feed load. Search runs in a single cancellable job, so a newer query drops an older one, and
 * clearing the view model releases the controller.
 */
package app.audiobook.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import app.music.player.PlayerController
import app.shelves.AudiobookScraper
import audiobook.AudiobookProgressRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudiobookViewModel(
    private val scraperService: AudiobookScraper,
    private val progressRepository: AudiobookProgressRepo,
    // Not private: the player screen and DeferredCall (Java, hence the field) reach the shared controller through it.
    @JvmField val playerController: PlayerController
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow(
        AudiobookUiState()
    )
    val uiState: StateFlow<AudiobookUiState> = uiStateFlow.asStateFlow()

    val progress = progressRepository.entries
    val playerState = playerController.playerState
    val playbackTracks = playerController.playbackTracks
    val currentTrack = playerController.currentTrack
    val trackList = playerController.trackList
    val trackPosition = playerController.trackPosition
    val sleepTimer = playerController.sleepTimer
    val volume = playerController.volume
    val speed = playerController.speed
    val bufferedPosition = playerController.bufferedPosition
    val duration = playerController.duration

    init {
        // The shared controller keeps the place in a book through this repo (the graph builds it without one).
        playerController.progressRepo = progressRepository
        // Runs after progressRepo is assigned, so the controller already has the repo when the
        // first feed load starts.
        loadFeed()
    }

    /**
     * Declared after init, so it is set to null only after loadFeed has launched; loadFeed never
     * reads it, so the order is harmless.
     */
    private var searchJob: Job? = null

    fun loadFeed() {
        viewModelScope.launch {
            val rows = scraperService.fetchFeedRows()
            // isLoading turns false only once the scraper call has returned.
            uiStateFlow.update { it.copy(isLoading = false, rows = rows) }
        }
    }

    fun search(query: String) {
        // Cancelling during the 400 ms delay means only the last query typed within that window
        // reaches the scraper; typing "a" then "ab" 300 ms apart queries only "ab".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce typing before querying the scraper.
            delay(400L)
            uiStateFlow.update { it.copy(isSearching = true) }
            val results = scraperService.search(query)
            // An empty result list keeps the previous spotlight; otherwise the first result
            // becomes the spotlight.
            uiStateFlow.update {
                it.copy(
                    spotlightBook = results.firstOrNull() ?: it.spotlightBook,
                    isSearching = false,
                    searchResults = results
                )
            }
        }
    }

    fun removeProgress(bookId: String) {
        viewModelScope.launch { progressRepository.removeProgress(bookId) }
    }

    fun playBook(book: Audiobook, savedMs: AudiobookProgress?) {
        viewModelScope.launch { playerController.playBook(book, savedMs) }
    }

    fun onBookFocused(book: Audiobook) {
        uiStateFlow.update { it.copy(spotlightBook = book, focusedBook = book) }
    }

    fun togglePlayPause() {
        // No player yet means there is nothing to toggle, so the call does nothing.
        val p = playerController.player ?: return
        if (p.isPlaying) p.pause() else p.play()
    }

    fun seekBy(offsetMs: Long) {
        val p = playerController.player ?: return
        // A negative duration is clamped to 0 so coerceIn never gets a range whose minimum exceeds
        // its maximum; at 10_000 ms with offset -30_000 the seek goes to 0.
        val max = playerController.durationMs.value.coerceAtLeast(0L)
        playerController.seekTo((p.currentPosition + offsetMs).coerceIn(0L, max))
    }

    fun skipPrevious() {
        val p = playerController.player
        val current = p?.currentPosition ?: 0L
        // More than 5 s into a chapter restarts it; at 3_000 ms in chapter 2 the code plays
        // chapter 1 from 0. With no player, current is 0, so it goes straight to the chapter step.
        if (current > 5_000L) {
            playerController.seekTo(0)
            return
        }

        val previousIndex = playerController.chapterIndex.value - 1
        // In the first chapter the index is -1, which is not in the list's indices, so the current
        // chapter restarts instead.
        if (previousIndex in playerController.chapterList.value.indices) {
            playerController.playChapter(previousIndex, 0L)
        } else {
            playerController.seekTo(0L)
        }
    }

    fun skipNext() {
        playerController.skipNext()
    }

    // Hides the P2P prompt, turns P2P on and starts the playback that was waiting for it.
    fun enableP2pAndResume() {
        playerController.p2pPromptVisible.value = false
        playerController.engine.setP2pEnabled(true)
        val pending = playerController.pendingPlayback ?: return
        // Cleared before play so the waiting playback is started only once.
        playerController.pendingPlayback = null
        playerController.play(pending.book, pending.tracks, pending.startIndex, pending.startPositionMs)
    }

    fun dismissP2pPrompt() {
        playerController.p2pPromptVisible.value = false
        playerController.pendingPlayback = null
        // The waiting playback is dropped, so its loading flag is reset here.
        playerController.loading.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the player controller when the view model is cleared.
        playerController.release()
    }

}
