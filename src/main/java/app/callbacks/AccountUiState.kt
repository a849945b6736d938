/*
 * Collects every value the account screen reads into one immutable data class, covering sign-in
 * and loading flags, sync results and QR sign-in fields.
 */
package app.callbacks

import android.graphics.Bitmap
import com.teltavan.tv.domain.model.AuthState

/**
 * Only generatedSyncCode and syncClaimSuccess have defaults, so every other parameter must be
 * supplied.
 */
data class AccountUiState(
    val authState: AuthState,
    val isLoading: Boolean,
    val isStatsLoading: Boolean,
    val error: String?,
    val generatedSyncCode: String? = null,
    val syncClaimSuccess: Boolean = false,
    val linkedDevices: List<Any?>,
    val effectiveOwnerId: String?,
    val connectedStats: AccountStats?,
    val syncOverview: SyncOverview?,
    val isSyncOverviewLoading: Boolean,
    val qrLoginCode: String?,
    val qrLoginUserCode: String?,
    val qrLoginUrl: String?,
    val qrLoginVerificationUri: String?,
    val qrLoginNonce: String?,
    val qrLoginBitmap: Bitmap?,
    val qrLoginStatus: String?,
    val qrLoginExpiresAtMillis: Long?,
    val qrLoginPollIntervalSeconds: Int,
)
