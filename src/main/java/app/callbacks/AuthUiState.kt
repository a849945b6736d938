package app.callbacks

import android.graphics.Bitmap
import com.teltavan.tv.domain.model.AuthState

/**
 * What the sign-in screen (AuthScreenKt) shows: the account's state and counts, the email form's
 * error, and the QR sign-in's code, address and expiry while one is asked about.
 */
data class AuthUiState(
    @JvmField val authState: AuthState = AuthState.Loading,
    @JvmField val isLoading: Boolean = false,
    @JvmField val isStatsLoading: Boolean = false,
    @JvmField val stats: AccountStats? = null,
    @JvmField val errorMessage: String? = null,
    @JvmField val statusMessage: String? = null,
    @JvmField val userCode: String? = null,
    @JvmField val manualCode: String? = null,
    @JvmField val verificationUrl: String? = null,
    @JvmField val qrBitmap: Bitmap? = null,
    @JvmField val expiresAt: Long? = null,
)
