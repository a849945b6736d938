/*
 * Renders the Ixrivo account section inside a Compose scope: the outer invoke reads connectedState
 * and hands it to a Crossfade, which calls the Boolean invoke for each target value so the old and
 * new layouts blend. The true branch builds the info screen with a back action and an
 * authorization-reset action, while the false branch resolves string resources and passes the
 * account's status, error and loading fields plus connect and reset callbacks to the provider
 * content. trackingState and connectedState are shared MutableStates, so a write to either
 * recomposes whatever reads it here.
 */
package app.settings

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.OpenIxrivoAction
import app.callbacks.AuthStateResetAction
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R

/**
 * Shows the Ixrivo section and crossfades between two layouts whenever connectedState flips.
 */
class IxrivoSyncContent(
    val connectedState: MutableState<Boolean>,
    val painter: AsyncImagePainter,
    val trackingState: MutableState<Boolean>,
    val context: Context,
    val account: IxrivoSettingsUiState,
    val onDisconnect: Function0<Unit>,
    val onSync: Function0<Unit>,
) : @Composable c0.b0_2.() -> Unit {
    @Composable
    override fun invoke(scope: c0.b0_2) {
        // Reading the state here, outside the Crossfade lambda, makes a change to connectedState
        // recompose this call and start a new 180 ms fade.
        val value = connectedState.value
        Crossfade(
            targetState = value,
            animationSpec = tween(180),
            label = "IxrivoSyncInfo",
        ) {
            // Passes the lambda's own target value rather than connectedState, so the outgoing
            // layout keeps rendering its old state while it fades out.
            invoke(it)
        }
    }

    // The content reads and passes the tracking state first and the connected state second.
    @Composable
    operator fun invoke(connected: Boolean) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (connected) {
                // Read only inside this branch, so trackingState changes recompose this layout
                // only while it is shown.
                val canSaveChanges = trackingState.value
                // Keyed on the state and context instances, so the action object survives
                // recompositions and is rebuilt only when one of those instances changes.
                val onBack =
                    remember(
                        trackingState,
                        context,
                    ) {
                        ActionRunner(trackingState, context, 0)
                    }
                val onChangeAuthorization =
                    remember(trackingState, connectedState) {
                        AuthStateResetAction(trackingState, connectedState, 13)
                    }
                TrackingComponents.IxrivoInfoScreen(
                    painter,
                    canSaveChanges,
                    onBack,
                    onChangeAuthorization,
                )
            } else {
                val contentDescription = androidx.compose.ui.res.stringResource(R.string.cd_ixrivo_logo)
                // A null username falls back to a localized placeholder before it is formatted
                // into the status string.
                val username =
                    account.username ?: androidx.compose.ui.res.stringResource(R.string.ixrivo_user_fallback)
                val status =
                    androidx.compose.ui.res.stringResource(
                        R.string.ixrivo_connected_as,
                        username,
                    )
                val description = androidx.compose.ui.res.stringResource(R.string.ixrivo_description)
                val onConnect = remember(context) { OpenIxrivoAction(context, 3) }
                val onResetAuth =
                    remember(trackingState, connectedState) {
                        AuthStateResetAction(trackingState, connectedState, 14)
                    }
                TrackingComponents.ProviderConnectedContent(
                    TrackingProvider.IXRIVO,
                    painter,
                    contentDescription,
                    status,
                    description,
                    account.statusMessage,
                    account.errorMessage,
                    account.isLoading,
                    onDisconnect,
                    onSync,
                    null,
                    null,
                    false,
                    onConnect,
                    onResetAuth,
                )
            }
        }
    }
}
