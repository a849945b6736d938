@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import app.callbacks.auth.TextFields
import app.state.bridge
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AuthState

/**
 * The sign-in screen's widgets that AuthScreenKt calls and the first commit does not hold: the email
 * form's text field, the server the screen signs in to, and the sign-out confirmation.
 */
object AuthWidgets {
    @JvmStatic
    fun BasicTextField(
        value: String, onValueChange: Function1<*, *>, placeholder: String, keyboardType: Int, password: Boolean, imeAction: Int,
        onSubmit: Function0<*>?, modifier: Modifier?, composer: Composer, changed: Int, default: Int,
    ) = TextFields.field(value, onValueChange, placeholder, keyboardType, password, imeAction, onSubmit, modifier, composer, changed, default)

    /**
     * The server signed in to (its address for a self-hosted one) and its options: a server's address,
     * read through its discovery document, then its summary, whose confirm switches the app to it.
     */
    @JvmStatic
    fun ServerConnectionSection(viewModel: ServerConnectionViewModel, modifier: Modifier, composer: Composer, changed: Int) = bridge(composer) {
        val stateHolder = viewModel.state.collectAsState()
        val state by stateHolder
        val server = state.activeServer
        val dialogOpen = remember { mutableStateOf(false) }
        // A switch ends the session, so the options are offered before signing in.
        val signedIn = viewModel.authState.collectAsState().value is AuthState.FullAccount
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (!signedIn) Button(onClick = { viewModel.reset(); dialogOpen.value = true }) {
                Text(stringResource(R.string.server_options_content_description))
            }
            if (server.isCustom) {
                Text(server.backendUrl, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
            }
        }
        if (dialogOpen.value) ServerDialog(viewModel, stateHolder, dialogOpen)
    }

    /** The server options: an address read through its discovery document, then its summary. */
    @androidx.compose.runtime.Composable
    private fun ServerDialog(viewModel: ServerConnectionViewModel, stateHolder: State<ServerConnectionUiState>, dialogOpen: MutableState<Boolean>) {
        val state by stateHolder
        // Cancel: the first commit's dismiss, which keeps the dialog while a switch is under way.
        val cancel = remember { ToggleAction0(viewModel, stateHolder as MutableState<*>, dialogOpen, 0) }
        // The address starts at the server in use (as app.actions.TaskRunner's kind 2, out, writes it).
        val address = remember { mutableStateOf(state.activeServer.discoveryUrl?.removeSuffix("/.well-known/teltavan") ?: "") }
        val focus = remember { FocusRequester() }
        val applyFocus = remember { FocusRequester() }
        val discovered = state.discoveredServer
        androidx.activity.compose.BackHandler { cancel.invoke() }
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)), contentAlignment = Alignment.Center) {
            Column(
                Modifier.background(Color(0xFF1E1E1E), RoundedCornerShape(16.dp)).padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                val label = Color.White.copy(alpha = 0.7f)
                if (discovered == null) {
                    TextFields.field(
                        address.value, { value: String -> address.value = value }, stringResource(R.string.custom_server_url_placeholder),
                        KeyboardType.Uri.hashCode(), false, ImeAction.Done.hashCode(), { viewModel.discover(address.value) },
                        // The field keeps DOWN to itself; it leads to Apply as the profile editor's name field does.
                        Modifier.focusRequester(focus)
                            .onPreviewKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && applyFocus.requestFocus(FocusDirection.Down) },
                        currentComposer, 0, 0,
                    )
                } else {
                    Text(stringResource(R.string.custom_server_verified_label), color = Color.White, style = MaterialTheme.typography.titleMedium)
                    Text(discovered.backendUrl, color = label)
                    Text(stringResource(R.string.custom_server_key_label) + ": " + stringResource(R.string.custom_server_key_discovered), color = label)
                }
                state.error?.let { Text(it, color = Color(0xFFFF8A80)) }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (discovered == null) {
                        Button(onClick = { viewModel.discover(address.value) }, enabled = !state.isDiscovering, modifier = Modifier.focusRequester(applyFocus)) { Text(stringResource(R.string.action_apply)) }
                        // On a self-hosted server, the way back to the official one (what ActionInvoker kind 1, out, runs).
                        if (state.activeServer.isCustom) Button(onClick = { viewModel.resetConnection(); dialogOpen.value = false }, enabled = !state.isSwitching) {
                            Text(stringResource(if (state.isSwitching) R.string.custom_server_switching else R.string.official_server_action))
                        }
                    } else {
                        Button(onClick = { viewModel.switchTo(discovered) }, enabled = !state.isSwitching, modifier = Modifier.focusRequester(focus)) {
                            Text(stringResource(if (state.isSwitching) R.string.custom_server_switching else R.string.custom_server_trust_action))
                        }
                    }
                    Button(onClick = { cancel.invoke() }) { Text(stringResource(R.string.action_cancel)) }
                }
            }
        }
        LaunchedEffect(discovered) { runCatching { focus.requestFocus() } }
    }

    /** Asks before signing out: confirm signs out, dismiss (or BACK) keeps the account. */
    @JvmStatic
    fun ConfirmDialog(onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) = bridge(composer) {
        val focus = remember { FocusRequester() }
        androidx.activity.compose.BackHandler { onDismiss.invoke() }
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
            Column(
                Modifier.background(Color(0xFF1E1E1E), RoundedCornerShape(16.dp)).padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                Text(stringResource(R.string.account_sign_out), color = Color.White, style = MaterialTheme.typography.titleLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = { onConfirm.invoke() }, modifier = Modifier.focusRequester(focus)) {
                        Text(stringResource(R.string.account_sign_out))
                    }
                    Button(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.auth_qr_back)) }
                }
            }
        }
        LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
    }
}
