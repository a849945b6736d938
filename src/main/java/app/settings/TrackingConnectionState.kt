package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import android.content.Context
import app.ixrivo.ConnectionState
import app.ixrivo.IxrivoConnectionMode
import com.teltavan.tv.R
import app.trakt.TraktStats
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest

// What TrackingComponents' connection screens read; the routes build them from the view models' states.

typealias TrackingProvider = tracking.TrackingProvider

enum class TraktConnectionStatus { DISCONNECTED, CONNECTING, POLLING, CONNECTED }

/** The Trakt connection screen's state: the account when connected, else the device code and its wait. */
data class TraktConnectionState(
    val mode: TraktConnectionStatus,
    val username: String? = null,
    val statusText: String = "",
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    val stats: TraktStats? = null,
    val isLoadingStats: Boolean = false,
    val instructions: String = "",
    val userCode: String? = null,
    val verificationUrl: String? = null,
    val qrUrl: String? = null,
    val pollingExpiresAt: Long? = null,
    val pollingMessage: String? = null,
)

/** The Ixrivo connection screen's state; as Trakt's, with the sync and the account's links. */
data class IxrivoConnectionState(
    val mode: IxrivoConnectionMode,
    val username: String? = null,
    val statusText: String = "",
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    val isSyncing: Boolean = false,
    val syncMessage: String? = null,
    val stats: TraktStats? = null,
    val isLoadingStats: Boolean = false,
    val profileUrl: String = "",
    val syncDocsUrl: String = "",
    val instructions: String = "",
    val userCode: String? = null,
    val verificationUrl: String? = null,
    val qrUrl: String? = null,
    val pollingExpiresAt: Long? = null,
    val pollingMessage: String? = null,
)

/**
 * The Ixrivo screen's view of IxrivoAuthViewModel's state: a code is shown while it waits for approval (a
 * code that ran out shows its message and Connect); connected, the sync's progress.
 */
internal fun IxrivoSettingsUiState.toConnectionState(context: Context): IxrivoConnectionState {
    val session = authSession
    // A code that ran out keeps its session beside its message; the next Connect clears the message (the mode
    // stays as the expiry left it), so a session without a message is one still asked about.
    val waiting = session != null && mode != ConnectionState.CONNECTED && errorMessage == null
    val status = when {
        mode == ConnectionState.CONNECTED -> IxrivoConnectionMode.CONNECTED
        waiting -> IxrivoConnectionMode.POLLING
        isLoading -> IxrivoConnectionMode.CONNECTING
        else -> IxrivoConnectionMode.DISCONNECTED
    }
    val connected = status == IxrivoConnectionMode.CONNECTED
    return IxrivoConnectionState(
        mode = status,
        username = username,
        statusText = context.getString(if (connected) R.string.ixrivo_status_connected else R.string.ixrivo_status_disconnected),
        statusMessage = statusMessage,
        errorMessage = errorMessage,
        isSyncing = connected && isLoading,
        syncMessage = if (!connected) null else context.getString(if (isLoading) R.string.ixrivo_status_syncing else R.string.ixrivo_status_synced),
        instructions = context.getString(R.string.ixrivo_status_enter_code),
        userCode = session?.userCode.takeIf { waiting },
        verificationUrl = session?.verificationUri.takeIf { waiting },
        // The page the code is entered on, for a phone's camera.
        qrUrl = session?.verificationUri.takeIf { waiting },
        pollingMessage = statusMessage,
    )
}

/** The buttons under a connection card, one below the other, full width. */
@Composable
internal fun ActionColumn(horizontalAlignment: Alignment.Horizontal, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/** A picture from res/raw, decoded at [sizeDp] square. */
@Composable
internal fun rememberRawImagePainter(resId: Int, sizeDp: Int): AsyncImagePainter {
    val px = with(LocalDensity.current) { sizeDp.dp.roundToPx() }
    return rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(resId).size(px).build())
}
