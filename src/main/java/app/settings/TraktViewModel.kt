package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trakt.ApiCallRunner
import app.trakt.TraktProgressService
import com.teltavan.tv.R
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the Trakt settings state. authJob and syncJob are kept so repeated requests can see
 * whether earlier work is still running.
 */
internal class TraktViewModel(
    internal val traktAuthService: ApiCallRunner,
    internal val authDataStore: TraktAuthDataStore,
    internal val progressService: TraktProgressService,
    internal val settingsDataStore: ProgressDao,
    internal val appContext: Context,
) : ViewModel() {

    /**
     * Starts DISCONNECTED with ProgressDao.DEFAULT_SETTINGS. credentialsConfigured is overwritten
     * in init before anything is launched.
     */
    internal val mutableUiState = MutableStateFlow(
        TraktUiState(
            ConnectionStatus.DISCONNECTED, true, false, false, false, null, null, null, null, 5,
            null, 60, true, null, null, null, ProgressDao.DEFAULT_SETTINGS,
        )
    )
    val uiState: StateFlow<TraktUiState> = mutableUiState.asStateFlow()

    internal var authJob: Job? = null
    internal var syncJob: Job? = null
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

        // The sign-in as stored: connected, waiting for the code to be entered (asked about every
        // poll interval until it expires), or disconnected. A newly stored state ends the wait.
        viewModelScope.launch {
            authDataStore.authFlow.collectLatest { auth ->
                val waiting = !auth.hasTokens() && auth.deviceCode != null
                // A code Trakt refused or let run out says so where the code stood.
                val ended = traktAuthService.takeEndedCodeStatus()?.let { codeEndedMessage(it) }
                mutableUiState.update {
                    it.copy(
                        mode = if (auth.hasTokens()) ConnectionStatus.CONNECTED else if (waiting) ConnectionStatus.AWAITING_APPROVAL else ConnectionStatus.DISCONNECTED,
                        username = auth.username,
                        tokenExpiresAtMillis = auth.createdAt?.let { created -> auth.expiresIn?.let { (created + it) * 1000L } },
                        deviceUserCode = auth.userCode,
                        verificationUrl = auth.verificationUrl,
                        pollIntervalSeconds = auth.pollInterval ?: 5,
                        deviceCodeExpiresAtMillis = auth.expiresAt,
                        isPolling = waiting,
                        errorMessage = ended ?: it.errorMessage,
                    )
                }
                while (waiting && System.currentTimeMillis() < (auth.expiresAt ?: 0L)) {
                    delay((auth.pollInterval ?: 5) * 1000L)
                    // Offline for a moment: asked again at the next interval.
                    runCatching { traktAuthService.pollDeviceToken() }
                }
                if (waiting) mutableUiState.update { it.copy(isPolling = false, errorMessage = codeEndedMessage(410)) }
            }
        }
    }

    /** The message for Trakt's answer to a code it no longer asks about: 418 the user denied it, else it ran out. */
    private fun codeEndedMessage(status: Int): String =
        appContext.getString(if (status == 418) R.string.trakt_error_code_denied else R.string.trakt_error_code_expired)

    fun connectTrakt() {
        val credentials = traktAuthService.hasCredentials()
        // Without credentials no auth job is started and isLoading is left unchanged; only the
        // error text is set.
        if (!credentials) {
            mutableUiState.update { state ->
                state.copy(
                    credentialsConfigured = false,
                    errorMessage = appContext.getString(R.string.trakt_missing_credentials),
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
     * Loads Trakt progress. A running load is kept unless [forceRefresh] is set,
     * in which case it is cancelled and restarted.
     */
    fun loadProgress(forceRefresh: Boolean) {
        val existingJob = syncJob
        if (existingJob?.isActive == true && !forceRefresh) return
        // cancel() does nothing on a finished job or null. With forceRefresh, it stops the running load
        // before the replacement is stored.
        existingJob?.cancel()

        // Replaced so later calls compare against the newest load.
        syncJob = viewModelScope.launch(block = TraktAuthCoroutine(this, null, 0))
    }

    /** Signs the profile out of Trakt (the Trakt entry of the provider menu). */
    suspend fun disconnect() = DisconnectJob(this).run(viewModelScope)
}
