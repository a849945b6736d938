package app.trakt

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.settings.ConnectionStatus
import app.settings.TraktConnectionScreen
import app.settings.TraktConnectionState
import app.settings.TraktConnectionStatus
import app.settings.TraktUiState
import app.settings.TraktViewModel
import com.teltavan.tv.R
import kotlinx.coroutines.launch

/**
 * The "trakt" route (SettingsNavAction 4 opens it): the Trakt connection screen over the Trakt
 * settings' view model. Back or the screen's Back leaves it.
 */
@Composable
internal fun TraktConnectionRoute(navController: NavController, viewModel: TraktViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The account's totals are fetched once it is connected (and again on a later visit).
    LaunchedEffect(uiState.mode) {
        if (uiState.mode == ConnectionStatus.CONNECTED) viewModel.loadProgress(false)
    }
    TraktConnectionScreen(
        state = uiState.toConnectionState(context),
        onStartConnection = viewModel::connectTrakt,
        // A code that ran out is replaced by a new one.
        onRetryPolling = viewModel::connectTrakt,
        onDisconnect = { scope.launch { viewModel.disconnect() } },
        onDismiss = { navController.popBackStack() },
    )
}

/** The screen's view of the sign-in: a code is shown only while it is still asked about. */
internal fun TraktUiState.toConnectionState(context: Context): TraktConnectionState {
    val waiting = mode == ConnectionStatus.AWAITING_APPROVAL && isPolling && deviceUserCode != null
    val status = when {
        mode == ConnectionStatus.CONNECTED -> TraktConnectionStatus.CONNECTED
        waiting -> TraktConnectionStatus.POLLING
        isLoading -> TraktConnectionStatus.CONNECTING
        else -> TraktConnectionStatus.DISCONNECTED
    }
    return TraktConnectionState(
        mode = status,
        username = username,
        statusText = if (status == TraktConnectionStatus.CONNECTED) {
            context.getString(R.string.trakt_connected_as, username ?: context.getString(R.string.trakt_user_fallback))
        } else {
            context.getString(R.string.trakt_status_disconnected)
        },
        statusMessage = statusMessage,
        errorMessage = errorMessage,
        stats = connectedStats,
        isLoadingStats = isStatsLoading,
        instructions = context.getString(R.string.trakt_status_enter_activation_code),
        userCode = deviceUserCode.takeIf { waiting },
        verificationUrl = verificationUrl.takeIf { waiting },
        // The activation page with the code filled in, for a phone's camera.
        qrUrl = verificationUrl?.let { "${it.trimEnd('/')}/$deviceUserCode" }.takeIf { waiting },
        pollingExpiresAt = deviceCodeExpiresAtMillis.takeIf { waiting },
        pollingMessage = statusMessage,
    )
}
