/*
 * Exposes tracking settings as a state flow built from four sources: the stored watch-progress
 * source, the library source mode, the Trakt sign-in flag and the ixrivoAuthRepository state.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import app.ixrivo.AuthRepository
import app.ixrivo.IxrivoSyncManager
import app.ixrivo.SyncStatus
import tracking.LibrarySyncCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SyncViewModel(val sourceController: LibrarySyncCoordinator, val settingsDataStore: ProgressDao, val ixrivoSyncRepository: IxrivoSyncManager, traktAuthDataStore: TraktAuthDataStore, ixrivoAuthRepository: AuthRepository) : ViewModel() {

    /**
     * Starts with no connected services and enabled false, which holds until every combined source
     * has emitted once.
     */
    val mutableState = MutableStateFlow(TrackingSettings(LibraryCategory.TRAKT, LibrarySourceMode.LOCAL, emptySet(), SyncStatus.INITIAL, false))
    val state: StateFlow<TrackingSettings> = mutableState.asStateFlow()
    init {
        viewModelScope.launch {
            // combine emits only after all four sources have emitted at least once, then again on
            // any change; copy keeps the sync status already in the state.
            combine(settingsDataStore.watchProgressSource, settingsDataStore.sourceMode, traktAuthDataStore.isAuthenticated, ixrivoAuthRepository.state) { progress, library, trakt, ixrivo ->
                val connected = buildSet {
                    if (trakt) add(LibraryCategory.TRAKT)
                    if (ixrivo.authenticated) add(LibraryCategory.IXRIVO)
                }
                mutableState.value.copy(watchProgressSource = progress, librarySource = library, connectedServices = connected, enabled = connected.isNotEmpty())
            }.collect { mutableState.value = it }
        }
    }

}
