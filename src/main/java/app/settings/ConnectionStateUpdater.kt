/*
 * Applies one of two updates to SettingsViewModel's UI state: a Trakt auth state sets the
 * connection fields and then decides whether to sync, reload the profile name or do nothing, and a
 * settings snapshot copies three display settings. Both paths write through compare-and-set retry
 * loops, so a racing write is rebuilt from the newer state rather than lost. The auth path reads
 * and then rewrites pendingAuthState, so each decision depends on the previous call.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.TraktAuthState
import kotlinx.coroutines.launch

/**
 * branch 0 expects value to be a TraktAuthState and any other branch expects a SettingsSnapshot; a
 * mismatched pair throws ClassCastException at the cast.
 */
private class ConnectionStateUpdater(private val viewModel: SettingsViewModel, private val value: Any, @JvmField val branch: Int) {
    suspend fun run() {
        when (branch) {
            0 -> {
                val authState = value as TraktAuthState
                val uiState = viewModel.mutableUiState
                // Sums createdAt and expiresIn, with null counted as 0, and scales by 1000: 1000 +
                // 500 gives 1,500,000. A total of 0 becomes null.
                val expiresAt =
                    (authState.createdAt ?: 0L)
                        .plus(authState.expiresIn ?: 0)
                        .times(1_000L)
                        .takeIf { it > 0L }

                // Tokens take precedence over a pending device code.
                val newStatus =
                    if (authState.hasTokens) {
                        app.settings.ConnectionStatus.CONNECTED
                    } else if (!authState.deviceCode.isNullOrBlank()) {
                        app.settings.ConnectionStatus.AWAITING_APPROVAL
                    } else {
                        ConnectionStatus.DISCONNECTED
                    }

                // Must be read before the loop below overwrites username. It is true only when the
                // state was already connected under a different username.
                val accountChanged =
                    newStatus == ConnectionStatus.CONNECTED &&
                        viewModel.mutableUiState.value.let {
                            it.mode == ConnectionStatus.CONNECTED &&
                                it.username != authState.username
                        }

                while (true) {
                    val before = uiState.value
                    val after =
                        before.copy(
                            mode = newStatus,
                            username = authState.username,
                            expiresAt = expiresAt,
                            userCode = authState.userCode,
                            verificationUrl = authState.verificationUrl,
                            pollIntervalSeconds = authState.pollIntervalSeconds ?: 5,
                            deviceCodeExpiresAt = authState.expiresAt,
                            isPolling = if (newStatus == ConnectionStatus.CONNECTED) false else before.isPolling,
                            connectedStats = if (newStatus != ConnectionStatus.CONNECTED || accountChanged) null else before.connectedStats,
                            isStatsLoading = if (newStatus != ConnectionStatus.CONNECTED || accountChanged) false else before.isStatsLoading,
                            isConfigured = viewModel.traktRepository.isConfigured(),
                        )

                    // On failure another writer changed the state, so the copy is rebuilt from the
                    // fresh value.
                    if (uiState.compareAndSet(before, after)) {
                        break
                    }
                }

                if (newStatus == ConnectionStatus.CONNECTED && accountChanged) {
                    viewModel.startSync(true)
                } else if (newStatus == ConnectionStatus.CONNECTED && viewModel.pendingAuthState == null) {
                    viewModel.startSync(false)
                } else if (newStatus == ConnectionStatus.CONNECTED &&
                    (viewModel.pendingAuthState != ConnectionStatus.CONNECTED || System.currentTimeMillis() - viewModel.lastRefreshMillis >= 15_000L)
                ) {
                    viewModel.lastRefreshMillis = System.currentTimeMillis()
                    viewModel.viewModelScope.launch { viewModel.loadTraktProfileName() }
                } else if (newStatus != ConnectionStatus.CONNECTED || viewModel.mutableUiState.value.connectedStats != null) {
                    // no-op
                } else {
                    // Reached when connected, still inside the 15-second window and with no stats
                    // loaded.
                    viewModel.startSync(false)
                }

                // Stored after the checks above, which compare against the previous status.
                viewModel.pendingAuthState = newStatus
                if (newStatus == ConnectionStatus.AWAITING_APPROVAL) {
                    viewModel.loadProgress(false)
                } else {
                    viewModel.syncJob?.cancel()
                    viewModel.syncJob = null
                }
            }

            else -> {
                // Only the three display settings are copied; the connection fields stay as they
                // are.
                val loadedProgress = value as SettingsSnapshot
                val uiState = viewModel.mutableUiState
                while (true) {
                    val before = uiState.value
                    if (uiState
                            .compareAndSet(
                                expect = before,
                                update =
                                    before.copy(
                                        continueWatchingDaysCap = loadedProgress.continueWatchingDaysCap,
                                        showMetaComments = loadedProgress.showMetaComments,
                                        moreLikeThisSource = loadedProgress.moreLikeThisSource,
                                    ),
                            )
                    ) {
                        return
                    }
                }
            }
        }
    }
}
