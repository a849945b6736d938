package app.settings

import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.TraktAuthState
import com.teltavan.tv.domain.model.LibrarySourceMode
import common.resolveTrackingSelection
import ixrivo.AuthState2
import app.ixrivo.SyncStatus
import tracking.TrackingProvider
import tracking.TrackingSourceSelection

// Combines the connected tracking services with the selected sources into the sync state.
class TrackingServicesLambda :
    suspend (LibraryCategory, LibrarySourceMode, TraktAuthState, AuthState2, SyncStatus) -> SyncUiState {

    override suspend fun invoke(
        watchProgressProvider: LibraryCategory,
        sourceMode: LibrarySourceMode,
        traktAuth: TraktAuthState,
        ixrivoAuth: AuthState2,
        syncStatus: SyncStatus
    ): SyncUiState {
        // Holds only the connected providers and is empty when neither Trakt nor Ixrivo is
        // connected.
        val set = buildSet {
            if (traktAuth.isConnected()) {
                add(TrackingProvider.TRAKT)
            }
            if (ixrivoAuth.connected) {
                add(TrackingProvider.IXRIVO)
            }
        }
        // The selection is resolved against the connected providers only.
        val key = resolveTrackingSelection(
            TrackingSourceSelection(watchProgressProvider, sourceMode),
            set
        )
        // The same set is returned, so the state's providers match the set the selection was
        // resolved against.
        return SyncUiState(key.watchProgressSource, key.librarySource, set, syncStatus, true)
    }
}
