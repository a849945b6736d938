/*
 * Adapts the update banner to a composable invoke that takes an AnimatedVisibilityScope. It holds
 * the update, the UI state and the callbacks, and composes UpdateBanner only when an update
 * exists. Opening the release notes is done by setting a MutableState flag that the caller owns.
 */
package app.update.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import updatemodel.UpdateInfo

import app.update.UpdateUiState

class UpdateBannerVisibility(
    val update: UpdateInfo?,
    val state: UpdateUiState,
    val onDownload: () -> Unit,
    val onInstall: () -> Unit,
    val onDismiss: () -> Unit,
    val releaseNotesVisible: MutableState<Boolean>,
) {
    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // With no update, nothing is composed, so the banner area is empty.
        if (update == null) return
        // The release-notes lambda is remembered, so the same instance is passed on each
        // recomposition. It only sets the flag to true; closing the dialog is left to whoever owns
        // that state.
        UpdateBanner(
            state = state,
            update = update,
            onDownload = onDownload,
            onInstall = onInstall,
            onShowReleaseNotes = remember { { releaseNotesVisible.value = true } },
            onDismiss = onDismiss,
        )
    }
}
