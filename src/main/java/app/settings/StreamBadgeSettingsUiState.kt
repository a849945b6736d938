/*
 * Holds the badge settings together with the QR editing mode, its bitmap, server URL and error.
 */
package app.settings

import android.graphics.Bitmap
import app.search.StreamBadgeSettings

data class StreamBadgeSettingsUiState(
    val settings: StreamBadgeSettings,
    val isQrModeActive: Boolean,
    val qrCodeBitmap: Bitmap?,
    val serverUrl: String?,
    val serverError: String?,
)
