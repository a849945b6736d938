/*
 * Draws the action buttons for a settings dialog: a cancel button always, then at most one retry
 * button. Which retry appears depends on the busy flag, on whether the error message is blank, and
 * on whether a fallback message exists.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dispatch.ButtonScope
import com.teltavan.tv.R

@Composable
internal fun ButtonScope.SettingsActionRow(
    onCancel: () -> Unit,
    isBusy: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    isPrimary: Boolean,
    isSecondary: Boolean,
    fallbackMessage: String?,
    onFallback: () -> Unit
) {
    SettingsButton(stringResource(R.string.action_cancel), onCancel)
    // Not busy with a null or blank error shows the primary retry, which plays the pin sound only
    // when isPrimary is set.
    if (!isBusy && (errorMessage == null || errorMessage.isBlank())) {
        SettingsButton(
            stringResource(R.string.action_retry),
            onRetry,
            emphasized = true,
            playPinSound = isPrimary
        )
    } else if (!isBusy && !isSecondary && fallbackMessage != null && errorMessage != null && !errorMessage.isBlank()) {
        SettingsButton(stringResource(R.string.action_retry), onFallback, emphasized = true)
    }
}
