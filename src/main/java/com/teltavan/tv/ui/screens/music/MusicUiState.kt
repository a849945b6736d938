package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerAlbumDetail
import com.teltavan.tv.data.music.DeezerAlbumRef
import com.teltavan.tv.data.music.DeezerTrack

/** What the music screen shows; queue and currentTrack follow the shared player. */
data class MusicUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val chartTracks: List<DeezerTrack> = emptyList(),
    val chartAlbums: List<DeezerAlbumRef> = emptyList(),
    val searchQuery: String = "",
    val searchTracks: List<DeezerTrack> = emptyList(),
    val searchAlbums: List<DeezerAlbumRef> = emptyList(),
    val albumDetail: DeezerAlbumDetail? = null,
    val savedTracks: List<DeezerTrack> = emptyList(),
    val savedAlbums: List<DeezerAlbumRef> = emptyList(),
    val playlists: List<MusicPlaylist> = emptyList(),
    /** -1 while no playlist is open. */
    val viewingPlaylistIndex: Int = -1,
    val queue: List<DeezerTrack> = emptyList(),
    val queueIndex: Int = -1,
    val currentTrack: DeezerTrack? = null,
    val isExtracting: Boolean = false,
    val dialog: MusicDialog = MusicDialog.NONE,
    /** The track the add-to-playlist dialog is for. */
    val pendingTrack: DeezerTrack? = null,
)
