/*
 * Holds the addon manager screen state: the install URL input, the installed addons, loading and
 * install flags, error and transient messages, QR mode with its bitmap and server URL, and a
 * pending change.
 */
package app.ui4

import android.graphics.Bitmap
import com.teltavan.tv.domain.model.Addon

data class AddonManagerUiState(
    val isLoading: Boolean = false,
    val isInstalling: Boolean = false,
    val installUrl: String = "",
    val installedAddons: List<Addon> = emptyList(),
    val error: String? = null,
    val transientMessage: String? = null,
    val transientMessageIsError: Boolean = false,
    val isQrModeActive: Boolean = false,
    val qrCodeBitmap: Bitmap? = null,
    val serverUrl: String? = null,
    val pendingChange: PendingChangeInfo? = null,
    // URLs being installed, and the last install message.
    val installProgress: Set<String> = emptySet(),
    val status: String? = null,
)
