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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import app.callbacks.auth.TextFields
import app.state.bridge
import com.teltavan.tv.R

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

    /** The server signed in to: its address for a self-hosted one, none for the app's own. */
    @JvmStatic
    fun ServerConnectionSection(viewModel: ServerConnectionViewModel, modifier: Modifier, composer: Composer, changed: Int) = bridge(composer) {
        val state by viewModel.state.collectAsState()
        val server = state.activeServer
        if (server.isCustom) {
            Text(server.backendUrl, modifier, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
        }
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
