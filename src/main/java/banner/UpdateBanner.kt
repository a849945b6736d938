package banner

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.state.bridge
import app.update.UpdateUiState
import app.update.dialog.ReleaseNotesDialog
import app.update.dialog.UnknownSourcesDialog
import app.update.dialog.UpdateBannerVisibility

/**
 * The shell's host for update notices: the content, then over it the first commit's update banner
 * (app/update/dialog UpdateDialogs), its release notes and unknown-sources dialogs, and the feedback message.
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
    // The banner's notes button opens the release notes' dialog; BACK closes it.
    val showNotes = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        content()
        val update = state.update
        // The first commit's banner content (UpdateBannerVisibility, called here: Kotlin takes no extension
        // function type as its supertype) slides in and out with the check's state.
        val banner = UpdateBannerVisibility(update, state, onDownload, onInstall, onDismissBanner, showNotes)
        AnimatedVisibility(state.showBanner && update != null, Modifier.align(Alignment.TopCenter)) { banner.invoke(this) }
        if (state.showBanner && update != null && showNotes.value) ReleaseNotesDialog(update) { showNotes.value = false }
        if (state.showUnknownSourcesDialog) UnknownSourcesDialog(onOpenUnknownSourcesSettings, onDismissUnknownSources)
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
