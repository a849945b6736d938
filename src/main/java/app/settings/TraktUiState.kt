/*
 * Immutable snapshot of Trakt state: connection mode, loading and polling flags, device code
 * details with millisecond expiry times, stats, status and error messages, and a local profile.
 */
package app.settings

import app.trakt.TraktStats
import com.teltavan.tv.data.local.LocalProfile

data class TraktUiState(
    val mode: ConnectionStatus,
    val credentialsConfigured: Boolean,
    val isLoading: Boolean,
    val isStatsLoading: Boolean,
    val isPolling: Boolean,
    val username: String?,
    val tokenExpiresAtMillis: Long?,
    val deviceUserCode: String?,
    val verificationUrl: String?,
    val pollIntervalSeconds: Int,
    val deviceCodeExpiresAtMillis: Long?,
    val continueWatchingDaysCap: Int,
    val showMetaComments: Boolean,
    val connectedStats: TraktStats?,
    val statusMessage: String?,
    val errorMessage: String?,
    val moreLikeThisSource: LocalProfile
)
