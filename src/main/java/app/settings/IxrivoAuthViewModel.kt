/*
 * Publishes one IxrivoSettingsUiState stream built from repository results for connection,
 * device-code sign-in and match sync. At construction the stored connection status is checked. A
 * connected account or stored credentials leads to refreshConnectionStatus, which can hand off to
 * handleConnected, and that always forces startSync. startAuth requests a device code, publishes
 * it and passes approval to the repository's polling, whose approval callback also ends in
 * handleConnected. The job fields keep running coroutines so later calls can skip or cancel them,
 * and failures become screen text through toUserMessage and messageFor.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixrivo.AccountStatus
import app.ixrivo.AuthErrorCode
import app.ixrivo.AuthException
import app.ixrivo.AuthRepository
import app.ixrivo.ConnectionState
import app.ixrivo.IxrivoSyncManager
import com.teltavan.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This ViewModel drives the Ixrivo settings screen: device-code sign-in, account status refresh and
 * match sync, all published through one state flow. Its jobs run in viewModelScope and end with
 * the ViewModel.
 */
class IxrivoAuthViewModel(
    private val authRepository: AuthRepository,
    private val syncRepository: IxrivoSyncManager,
    private val context: Context,
) : ViewModel() {

    /**
     * The state starts disconnected, with credentialsConfigured read from the repository once, and
     * init may then move it to connected.
     */
    private val _state = MutableStateFlow(
        IxrivoSettingsUiState(
            mode = ConnectionState.DISCONNECTED,
            credentialsConfigured = authRepository.hasCredentials(),
        ),
    )
    /**
     * The screen gets a read-only view, and every change goes through _state.update, which applies
     * each copy atomically against the current value.
     */
    val state: StateFlow<IxrivoSettingsUiState> = _state.asStateFlow()

    /**
     * Kept so startAuth can refuse a second sign-in while one runs, and so disconnect can cancel
     * it.
     */
    private var authPollJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Kept so startSync can cancel the previous collection before launching another, and so
     * disconnect can stop it.
     */
    private var syncJob: Job? = null

    init {
        viewModelScope.launch {
            val isConnected = authRepository.getConnectedStatus()
            when {
                // Only an explicit true counts as connected, and any other result falls through to
                // the credentials check.
                isConnected == true -> {
                    _state.update {
                        it.copy(
                            mode = ConnectionState.CONNECTED,
                            isLoading = true,
                        )
                    }
                    // The connected screen appears in a loading state before the network refresh,
                    // and a sync is forced even if matches are already cached.
                    refreshConnectionStatus(startSyncIfConnected = true)
                }

                // With credentials but no stored connection, the refresh runs without forcing a
                // sync, though a ConnectedActive answer still syncs when the cache is empty.
                authRepository.hasCredentials() -> refreshConnectionStatus(startSyncIfConnected = false)
                else -> Unit
            }
        }
    }

    fun startAuth() {
        // A tap is ignored while a poll job is active or any load is under way, including init's
        // refresh.
        if (authPollJob?.isActive == true || _state.value.isLoading) return
        // Without credentials no device code can be requested, so the flag and message are set and
        // nothing is launched.
        if (!authRepository.hasCredentials()) {
            _state.update {
                it.copy(
                    credentialsConfigured = false,
                    errorMessage = context.getString(R.string.ixrivo_missing_credentials),
                )
            }
            return
        }

        _state.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
                statusMessage = null,
            )
        }
        authPollJob = viewModelScope.launch {
            try {
                val authSession = authRepository.requestDeviceCode()
                // Loading ends as soon as the code arrives, not on approval, so the screen can
                // show the code and count down from expiresInSeconds.
                _state.update {
                    it.copy(
                        authSession = authSession,
                        remainingSeconds = authSession.expiresInSeconds,
                        isLoading = false,
                    )
                }
                // On approval, handleConnected runs and forces a sync. On expiry, the mode becomes
                // EXPIRED with the expired-code text.
                authRepository.startApprovalPolling(
                    authSession = authSession,
                    onApproved = {
                        handleConnected()
                    },
                    onExpired = {
                        _state.update {
                            it.copy(
                                mode = ConnectionState.EXPIRED,
                                errorMessage = context.getString(R.string.ixrivo_error_code_expired),
                            )
                        }
                    },
                )
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that disconnect's cancel() ends the coroutine
                // instead of showing an error message.
                if (throwable is CancellationException) throw throwable
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = throwable.toUserMessage(),
                    )
                }
            }
        }
    }

    /** The connected screen's sync: fetches the account anew, whatever a running sync was doing. */
    fun sync() {
        // This only acts when connected, and force = true cancels any running collection before a
        // fresh one starts.
        if (_state.value.mode == ConnectionState.CONNECTED) startSync(force = true)
    }

    /**
     * As the settings' disconnect does (IxrivoDisconnectAction): the running sync stops before the
     * token goes, the profile's snapshot is dropped on IO, then the screen says it is disconnected.
     */
    fun disconnect() {
        // Both jobs are cancelled before clearSession, so neither keeps working after the session
        // is cleared.
        authPollJob?.cancel()
        syncJob?.cancel()
        authRepository.clearSession()
        viewModelScope.launch {
            // The state update waits until reset has finished on the IO dispatcher.
            withContext(Dispatchers.IO) { syncRepository.reset() }
            _state.update {
                // A fresh state is built instead of a copy, so matches, session, progress and
                // errors are all dropped, and only credentialsConfigured carries over.
                IxrivoSettingsUiState(
                    mode = ConnectionState.DISCONNECTED,
                    credentialsConfigured = it.credentialsConfigured,
                    statusMessage = context.getString(R.string.ixrivo_status_disconnected),
                )
            }
        }
    }

    /**
     * Maps the account status to a screen mode inside the caller's coroutine, and any thrown error
     * ends in ERROR mode.
     */
    private suspend fun refreshConnectionStatus(startSyncIfConnected: Boolean) {
        _state.update { current -> current.copy(isLoading = true, errorMessage = null) }
        try {
            // A null status becomes an exception, so it reaches the catch block, and toUserMessage
            // shows this message text because it is not an AuthException.
            val status = authRepository.refreshAccessState() ?: error("Ixrivo did not return account status.")
            when (status) {
                AccountStatus.ConnectedActive -> {
                    when {
                        // For example, with startSyncIfConnected false and three cached matches,
                        // only the mode and status text change; with an empty cache,
                        // handleConnected starts a sync.
                        startSyncIfConnected || syncRepository.getCachedMatches().isEmpty() -> {
                            handleConnected()
                        }
                        else -> {
                            _state.update {
                                it.copy(
                                    mode = ConnectionState.CONNECTED,
                                    isLoading = false,
                                    errorMessage = null,
                                    statusMessage = context.getString(R.string.ixrivo_connected_account),
                                )
                            }
                        }
                    }
                }

                // Expired and Revoked both end in EXPIRED mode and differ only in the message
                // shown.
                AccountStatus.Expired -> {
                    _state.update {
                        it.copy(
                            mode = ConnectionState.EXPIRED,
                            isLoading = false,
                            errorMessage = context.getString(R.string.ixrivo_error_code_expired),
                        )
                    }
                }

                AccountStatus.Revoked -> {
                    _state.update {
                        it.copy(
                            mode = ConnectionState.EXPIRED,
                            isLoading = false,
                            errorMessage = context.getString(R.string.ixrivo_error_authorization_revoked),
                        )
                    }
                }

                // Linked is handled exactly like Disconnected here.
                AccountStatus.Linked, AccountStatus.Disconnected -> {
                    _state.update {
                        it.copy(
                            mode = ConnectionState.DISCONNECTED,
                            isLoading = false,
                            errorMessage = null,
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            _state.update {
                it.copy(
                    mode = ConnectionState.ERROR,
                    isLoading = false,
                    errorMessage = throwable.toUserMessage(),
                )
            }
        }
    }

    /**
     * Approval and refresh both arrive here: the device-code session and countdown are cleared,
     * the syncing text is shown, then a sync is always forced.
     */
    private fun handleConnected() {
        _state.update {
            it.copy(
                mode = ConnectionState.CONNECTED,
                isLoading = true,
                authSession = null,
                remainingSeconds = 0,
                errorMessage = null,
                statusMessage = context.getString(R.string.ixrivo_sync_starting),
            )
        }
        startSync(force = true)
    }

    private fun startSync(force: Boolean) {
        // Without force an active sync is left running, and every call in this class passes true.
        if (syncJob?.isActive == true && !force) return
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            val accessToken = authRepository.getValidAccessToken()

            // A null or blank token means no sync is possible, so the mode becomes EXPIRED with
            // the revoked text and nothing is collected.
            if (accessToken.isNullOrBlank()) {
                _state.update {
                    it.copy(
                        mode = ConnectionState.EXPIRED,
                        isLoading = false,
                        errorMessage = context.getString(R.string.ixrivo_error_authorization_revoked),
                    )
                }
                return@launch
            }

            // combine emits whenever either flow emits, once both have emitted at least once, and
            // each emission rewrites matches and progress until the job is cancelled.
            combine(
                syncRepository.observeMatches(accessToken),
                syncRepository.observeBuildProgress(),
            ) { matches, progress ->
                matches to progress
            }.collect { (matches, progress) ->
                val isBuildingMap = progress.totalItems > 0 && !progress.isBuildComplete
                _state.update {
                    it.copy(
                        mode = ConnectionState.CONNECTED,
                        isLoading = isBuildingMap,
                        matches = matches,
                        remainingSeconds = 0,
                        errorMessage = null,
                        statusMessage = when {
                            // The connected-account text appears only with no matches and no build
                            // running, and otherwise the status text is cleared.
                            matches.isEmpty() && !isBuildingMap -> context.getString(R.string.ixrivo_connected_account)
                            else -> null
                        },
                        buildProgress = progress,
                    )
                }
            }
        }
    }

    /**
     * An AuthException with a code uses messageFor, and any other case uses its own message,
     * falling back to the network text when that is null or blank.
     */
    private fun Throwable.toUserMessage(): String {
        return when (this) {
            is AuthException -> code?.let(::messageFor) ?: message.orEmpty().ifBlank { context.getString(R.string.ixrivo_error_network) }
            else -> message.orEmpty().ifBlank { context.getString(R.string.ixrivo_error_network) }
        }
    }

    /**
     * The when has no else branch, so a new AuthErrorCode needs its own branch. Several codes
     * share text: RateLimited shows the expired-code text, and InvalidResponse shows the network
     * text.
     */
    private fun messageFor(error: AuthErrorCode): String {
        return when (error) {
            AuthErrorCode.CredentialsMissing -> context.getString(R.string.ixrivo_missing_credentials)
            AuthErrorCode.NetworkFailure -> context.getString(R.string.ixrivo_error_network)
            AuthErrorCode.RateLimited -> context.getString(R.string.ixrivo_error_code_expired)
            AuthErrorCode.InvalidResponse -> context.getString(R.string.ixrivo_error_network)
            AuthErrorCode.AuthorizationExpired -> context.getString(R.string.ixrivo_error_code_expired)
            AuthErrorCode.AuthorizationRevoked -> context.getString(R.string.ixrivo_error_authorization_revoked)
        }
    }

}
