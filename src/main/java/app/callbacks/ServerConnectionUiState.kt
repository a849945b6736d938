package app.callbacks

import com.teltavan.tv.domain.model.ServerConfiguration

/**
 * The server section of the account screen: the server in use, a discovery or switch under way,
 * the server a discovery found, and the last error.
 */
data class ServerConnectionUiState(
    @JvmField val activeServer: ServerConfiguration,
    @JvmField val isDiscovering: Boolean,
    @JvmField val isSwitching: Boolean,
    @JvmField val discoveredServer: ServerConfiguration?,
    @JvmField val error: String?,
)
