package com.teltavan.tv.ui.screens.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.player.MusicService
import app.music.player.MusicService.Companion.toMusicTrack
import app.music.player.PlayerController
import com.teltavan.tv.data.music.DeezerAlbumRef
import com.teltavan.tv.data.music.DeezerTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The music screen's state: charts, search, album detail, liked tracks and albums, playlists,
 * and the queue. Playback itself is the shared [PlayerController]'s; this keeps the Deezer
 * tracks of its queue beside it.
 */
class MusicViewModel(
    private val musicService: MusicService,
    val playerController: PlayerController,
) : ViewModel() {
    private val mutableState = MutableStateFlow(MusicUiState())
    val uiState: StateFlow<MusicUiState> = mutableState.asStateFlow()
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            try {
                val tracks = async { musicService.chartTracks() }
                val albums = async { musicService.chartAlbums() }
                mutableState.update { it.copy(isLoading = false, chartTracks = tracks.await(), chartAlbums = albums.await()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.update { it.copy(isLoading = false, error = e.message ?: "Failed to load music") }
            }
        }
        // The player moves on by itself (end of a track, its own skip): follow it in the queue.
        viewModelScope.launch {
            playerController.currentTrack.collect { playing ->
                mutableState.update { s ->
                    val idx = s.queue.indexOfFirst { it.id.toString() == playing?.id }
                    if (idx < 0) s else s.copy(queueIndex = idx, currentTrack = s.queue[idx])
                }
            }
        }
        viewModelScope.launch {
            playerController.loading.collect { loading -> mutableState.update { it.copy(isExtracting = loading) } }
        }
    }

    /** Blank clears the results; otherwise searches after typing pauses for 400 ms. */
    fun search(query: String) {
        mutableState.update { it.copy(searchQuery = query) }
        searchJob?.cancel()
        if (query.isBlank()) {
            mutableState.update { it.copy(searchTracks = emptyList(), searchAlbums = emptyList()) }
            return
        }
        searchJob = viewModelScope.launch {
            delay(400L)
            try {
                val tracks = async { musicService.searchTracks(query) }
                val albums = async { musicService.searchAlbums(query) }
                mutableState.update { it.copy(searchTracks = tracks.await(), searchAlbums = albums.await(), error = null) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.update { it.copy(error = e.message ?: "Search failed") }
            }
        }
    }

    fun openAlbum(albumId: Long) {
        viewModelScope.launch {
            try {
                val detail = musicService.album(albumId)
                mutableState.update { it.copy(albumDetail = detail, viewingPlaylistIndex = -1) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.update { it.copy(error = e.message ?: "Could not open the album") }
            }
        }
    }

    fun closeAlbum() = mutableState.update { it.copy(albumDetail = null) }

    /** Plays [track] at [idx] of [tracks], which becomes the queue. */
    fun playTrack(track: DeezerTrack, tracks: List<DeezerTrack>, idx: Int) {
        val queue = tracks.ifEmpty { listOf(track) }
        mutableState.update { it.copy(queue = queue, queueIndex = idx.coerceIn(queue.indices), currentTrack = track, dialog = MusicDialog.PLAYER) }
        playerController.play(track.toMusicTrack(), queue.map { it.toMusicTrack() })
    }

    /** Next as the player's queue rules say (repeat, shuffle). */
    fun nextTrack() = playerController.skipToNext()

    /** More than 3 s in restarts the track; otherwise the one before, or a restart at the head. */
    fun prevTrack() {
        val s = mutableState.value
        val position = playerController.player?.currentPosition ?: 0L
        if (position > 3_000L || s.queueIndex <= 0) {
            playerController.seekTo(0L)
            return
        }
        playTrack(s.queue[s.queueIndex - 1], s.queue, s.queueIndex - 1)
    }

    fun closePlayer() {
        playerController.reset()
        playerController.mutableCurrentTrack.value = null
        mutableState.update { it.copy(currentTrack = null, queueIndex = -1, queue = emptyList(), dialog = MusicDialog.NONE) }
    }

    fun isTrackSaved(id: Long): Boolean = mutableState.value.savedTracks.any { it.id == id }

    fun toggleSaveTrack(track: DeezerTrack) = mutableState.update { s ->
        val saved = if (s.savedTracks.any { it.id == track.id }) s.savedTracks.filter { it.id != track.id } else listOf(track) + s.savedTracks
        s.copy(savedTracks = saved)
    }

    fun isAlbumSaved(id: Long): Boolean = mutableState.value.savedAlbums.any { it.id == id }

    fun toggleSaveAlbum(albumId: Long) = mutableState.update { s ->
        if (s.savedAlbums.any { it.id == albumId }) return@update s.copy(savedAlbums = s.savedAlbums.filter { it.id != albumId })
        // The album is saved as the card it was opened from.
        val ref = (s.chartAlbums + s.searchAlbums).find { it.id == albumId }
            ?: s.albumDetail?.takeIf { it.id == albumId }?.let { DeezerAlbumRef(it.id, it.title, it.coverMedium, it.coverBig, it.coverXl, it.artist) }
            ?: return@update s
        s.copy(savedAlbums = listOf(ref) + s.savedAlbums)
    }

    fun showAddToPlaylist(track: DeezerTrack) =
        mutableState.update { it.copy(dialog = MusicDialog.ADD_TO_PLAYLIST, pendingTrack = track) }

    fun showCreatePlaylist() = mutableState.update { it.copy(dialog = MusicDialog.CREATE_PLAYLIST) }

    fun dismissDialog() = mutableState.update {
        it.copy(dialog = if (it.currentTrack != null) MusicDialog.PLAYER else MusicDialog.NONE, pendingTrack = null)
    }

    /** A new playlist; with a track waiting to be added, it starts with that track. */
    fun createPlaylist(name: String) {
        if (name.isBlank()) return
        mutableState.update { s ->
            val ids = listOfNotNull(s.pendingTrack?.id?.toString())
            s.copy(playlists = s.playlists + MusicPlaylist(name.trim(), ids))
        }
        rememberPendingTrack()
        dismissDialog()
    }

    fun addToPlaylist(playlistIdx: Int) {
        mutableState.update { s ->
            val track = s.pendingTrack ?: return@update s
            val list = s.playlists.getOrNull(playlistIdx) ?: return@update s
            s.copy(playlists = s.playlists.toMutableList().also { it[playlistIdx] = list.copy(trackIds = list.trackIds + track.id.toString()) })
        }
        rememberPendingTrack()
        dismissDialog()
    }

    // Playlists keep track ids; the tracks themselves are remembered here to show and play them.
    private val knownTracks = mutableMapOf<String, DeezerTrack>()

    private fun rememberPendingTrack() {
        mutableState.value.pendingTrack?.let { knownTracks[it.id.toString()] = it }
    }

    fun playlistTracks(idx: Int): List<DeezerTrack> =
        mutableState.value.playlists.getOrNull(idx)?.trackIds.orEmpty().mapNotNull { knownTracks[it] }

    fun openPlaylistDetail(idx: Int) = mutableState.update { it.copy(viewingPlaylistIndex = idx, albumDetail = null) }

    fun closePlaylistDetail() = mutableState.update { it.copy(viewingPlaylistIndex = -1) }

    fun playAllPlaylist(idx: Int) {
        val tracks = playlistTracks(idx)
        if (tracks.isNotEmpty()) playTrack(tracks.first(), tracks, 0)
    }

    fun shufflePlaylist(idx: Int) {
        val tracks = playlistTracks(idx).shuffled()
        if (tracks.isNotEmpty()) playTrack(tracks.first(), tracks, 0)
    }

    fun deletePlaylist(idx: Int) = mutableState.update { s ->
        if (idx !in s.playlists.indices) s
        else s.copy(playlists = s.playlists.filterIndexed { i, _ -> i != idx }, viewingPlaylistIndex = -1)
    }
}
