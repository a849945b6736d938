package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.SuspendTask
import app.trakt.ApiCallRunner
import app.trakt.TraktProgressService
import com.teltavan.tv.R
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the Trakt settings state. authJob and syncJob are kept so repeated requests can see
 * whether earlier work is still running.
 */
internal class TraktViewModel(
    private val traktAuthService: ApiCallRunner,
    private val traktAuthDataStore: TraktAuthDataStore,
    private val traktProgressService: TraktProgressService,
    private val traktSettingsDataStore: ProgressDao,
    private val context: Context,
) : ViewModel() {

    /**
     * Starts DISCONNECTED with ProgressDao.DEFAULT_SETTINGS. credentialsConfigured is overwritten
     * in init before anything is launched.
     */
    private val mutableUiState = MutableStateFlow(
        TraktUiState(
            ConnectionStatus.DISCONNECTED, true, false, false, false, null, null, null, null, 5,
            null, 60, true, null, null, null, ProgressDao.DEFAULT_SETTINGS,
        )
    )
    val uiState: StateFlow<TraktUiState> = mutableUiState.asStateFlow()

    private var authJob: Job? = null
    private var syncJob: Job? = null
    private var pendingAuthState: ConnectionStatus? = null
    private var lastRefreshMillis: Long = 0L

    init {
        // Checked synchronously, so the first state collectors see already reflects the
        // credentials.
        mutableUiState.update { state ->
            state.copy(credentialsConfigured = traktAuthService.hasCredentials())
        }

        viewModelScope.launch(block = TraktAuthCoroutine(this, null, 2))

        viewModelScope.launch(block = TraktAuthCoroutine(this, null, 1))
    }

    fun connectTrakt() {
        val credentials = traktAuthService.hasCredentials()
        // Without credentials no auth job is started and isLoading is left unchanged; only the
        // error text is set.
        if (!credentials) {
            mutableUiState.update { state ->
                state.copy(
                    credentialsConfigured = false,
                    errorMessage = context.getString(R.string.trakt_missing_credentials),
                )
            }
            return
        }
        // Skip while an auth attempt is still running or loading.
        if (authJob?.isActive == true || mutableUiState.value.isLoading) return

        // isLoading stays true, so the guard above also rejects calls for as long as the UI state
        // says loading, whatever authJob's state.
        mutableUiState.update { state ->
            state.copy(isLoading = true, statusMessage = null, errorMessage = null)
        }

        // Stored so the next connectTrakt call can test isActive.
        authJob = viewModelScope.launch(block = TraktAuthCoroutine(this, null, 3))
    }

    fun startSync(force: Boolean) {
        // Not tracked: every call launches its own independent coroutine.
        viewModelScope.launch(block = CommentsToggleLambda(this, force, null, 0))
    }

    /**
     * Loads Trakt progress. A running load is kept unless [force] is set,
     * in which case it is cancelled and restarted.
     */
    fun loadProgress(force: Boolean) {
        val existingJob = syncJob
        if (existingJob?.isActive == true && !force) return
        // cancel() does nothing on a finished job or null. With force, it stops the running load
        // before the replacement is stored.
        existingJob?.cancel()

        // Replaced so later calls compare against the newest load.
        syncJob = viewModelScope.launch(block = SuspendTask(15, this, null))
    }
}
