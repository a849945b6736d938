package app.settings

import app.ixrivo.ConnectionState

/**
 * Immutable snapshot; expiresAtEpochMs is Unix epoch milliseconds and pollIntervalSeconds is in
 * seconds.
 */
data class IxrivoSettingsUiState(
    val mode: ConnectionState,
    val credentialsConfigured: Boolean,
    val isLoading: Boolean,
    val isPolling: Boolean,
    val username: String?,
    val userCode: String?,
    val verificationUri: String?,
    val expiresAtEpochMs: Long?,
    val pollIntervalSeconds: Int,
    val statusMessage: String?,
    val errorMessage: String?,
)
