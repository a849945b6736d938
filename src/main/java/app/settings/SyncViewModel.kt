package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibrarySourceMode
import app.ixrivo.AuthRepository
import app.ixrivo.IxrivoSyncRepository2
import app.ixrivo.SyncStatus
import tracking.LibrarySyncCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The two auth sources are plain parameters, not properties; only the init coroutine receives
 * them.
 */
class SyncViewModel(val sourceController: LibrarySyncCoordinator, val settingsDataStore: ProgressDao, val ixrivoSyncRepository: IxrivoSyncRepository2, traktAuthDataStore: TraktAuthDataStore, ixrivoAuthRepository: AuthRepository) : ViewModel() {

    /**
     * Trakt category, local source mode, empty selection and initial sync status hold until the
     * init coroutine writes a new state.
     */
    val mutableState = MutableStateFlow(TrackingSettings(LibraryCategory.TRAKT, LibrarySourceMode.LOCAL, emptySet(), SyncStatus.INITIAL, false))
    val state: StateFlow<TrackingSettings> = mutableState.asStateFlow()
    init {
        viewModelScope.launch(block = ScopedTaskLambda(this, traktAuthDataStore, ixrivoAuthRepository, null, 9))
    }

}
