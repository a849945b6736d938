package banner

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.state.bridge
import app.update.UpdateUiState
import com.teltavan.tv.R

/**
 * The shell's host for update notices: the content, then over it the update banner, the
 * unknown-sources dialog and the feedback message. (The fuller banner of app/update/dialog is built
 * for another version's UpdateInfo and theme and stays out.)
 */
object UpdateBanner {
    /** As code in compiled form calls it: explicit composer; content is the shell's composable lambda. */
    @JvmStatic
    fun UpdateBannerHost(
        state: UpdateUiState,
        onDismissBanner: () -> Unit,
        onDownload: () -> Unit,
        onInstall: () -> Unit,
        onDismissUnknownSources: () -> Unit,
        onOpenUnknownSourcesSettings: () -> Unit,
        onConsumeFeedbackMessage: () -> Unit,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is a (Composer, Int) function underneath.
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        bridge(composer) {
            Host(state, onDismissBanner, onDownload, onInstall, onDismissUnknownSources, onOpenUnknownSourcesSettings, onConsumeFeedbackMessage, body)
        }
    }
}

@Composable
private fun Host(
    state: UpdateUiState,
    onDismissBanner: () -> Unit,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onDismissUnknownSources: () -> Unit,
    onOpenUnknownSourcesSettings: () -> Unit,
    onConsumeFeedbackMessage: () -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    Box(Modifier.fillMaxSize()) {
        content()
        val update = state.update
        if (state.showBanner && update != null) {
            Surface(Modifier.align(Alignment.TopCenter).padding(16.dp)) {
                Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    val status = when {
                        state.errorMessage != null -> state.errorMessage
                        state.isDownloading -> stringResource(R.string.update_downloading_progress, ((state.downloadProgress ?: 0f) * 100).toInt())
                        else -> stringResource(R.string.update_available)
                    }
                    Text("${update.releaseTitle.ifBlank { update.tagName }} \u2022 $status")
                    // A downloaded APK is installed; otherwise it is downloaded first.
                    if (state.downloadedApkPath != null) {
                        Button(onClick = onInstall) { Text(stringResource(R.string.update_install)) }
                    } else if (!state.isDownloading) {
                        Button(onClick = onDownload) { Text(stringResource(R.string.update_download)) }
                    }
                    Button(onClick = onDismissBanner) { Text(stringResource(R.string.update_close)) }
                }
            }
        }
        if (state.showUnknownSourcesDialog) {
            Dialog(onDismissRequest = onDismissUnknownSources) {
                Surface {
                    Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.update_unknown_sources))
                        Button(onClick = onOpenUnknownSourcesSettings) { Text(stringResource(R.string.update_open_settings)) }
                        Button(onClick = onDismissUnknownSources) { Text(stringResource(R.string.cancel)) }
                    }
                }
            }
        }
    }
    // A message is shown once, then consumed.
    val message = state.feedbackMessage
    LaunchedEffect(message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            onConsumeFeedbackMessage()
        }
    }
}
