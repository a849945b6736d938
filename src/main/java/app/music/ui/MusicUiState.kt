/*
 * Holds one immutable snapshot of the music screen: home rows, spotlight and focused tracks,
 * search state, loading flag and error message.
 */
package app.music.ui

import app.music.MusicRow
import app.music.MusicTrack

public data class MusicUiState(
    val isLoading: Boolean,
    val rows: List<MusicRow>,
    val spotlightTrack: MusicTrack?,
    val focusedTrack: MusicTrack?,
    val searchQuery: String,
    val isSearching: Boolean,
    val searchResults: List<MusicTrack>,
    val isSearchMode: Boolean,
    val error: String?,
)
