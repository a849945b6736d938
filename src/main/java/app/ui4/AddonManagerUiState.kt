package app.ui4

import android.graphics.Bitmap

/**
 * Immutable snapshot of the addon screen; it changes through copy, so each change is a new value
 * for observers.
 */
data class AddonManagerUiState(
    val isLoading: Boolean,
    val isInstalling: Boolean,
    val installUrl: String,
    val installedAddons: List<Any>,
    val error: String?,
    val transientMessage: String?,
    val transientMessageIsError: Boolean,
    val isQrModeActive: Boolean,
    val qrCodeBitmap: Bitmap?,
    val serverUrl: String?,
    val pendingChange: PendingChangeInfo?
)
