/*
 * Holds one immutable snapshot of the Ixrivo settings screen state, from connection mode through
 * device-code sign-in details to the match list and build progress.
 */
package app.settings

import app.ixrivo.BuildProgress
import app.ixrivo.ConnectionState
import app.ixrivo.DeviceCodeSession
import app.ixrivo.IxrivoLibraryEntry

/**
 * Only mode and credentialsConfigured have no defaults, so a new state is usually made with copy
 * from an existing one.
 */
data class IxrivoSettingsUiState(
    val mode: ConnectionState,
    val credentialsConfigured: Boolean,
    val isLoading: Boolean = false,
    val isPolling: Boolean = false,
    val username: String? = null,
    val userCode: String? = null,
    val verificationUri: String? = null,
    val expiresAtEpochMs: Long? = null,
    val pollIntervalSeconds: Int = 0,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    // The device-code sign-in and match sync of IxrivoAuthViewModel.
    val authSession: DeviceCodeSession? = null,
    val remainingSeconds: Int = 0,
    val matches: List<IxrivoLibraryEntry> = emptyList(),
    val buildProgress: BuildProgress = BuildProgress(),
)
