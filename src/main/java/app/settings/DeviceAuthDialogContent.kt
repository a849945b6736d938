/*
 * Builds the body of the bellebex device-authorization dialog as a lambda that runs inside a
 * Column. It picks exactly one of three layouts: a connected message, a loading row, or the QR
 * code and device code with an optional status message. The button row is added after that choice
 * in every case. The state holders are read during composition, so changing any of them redraws
 * the dialog.
 */
package app.settings

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.LoadingSkeleton
import app.dialogs.DeviceAuthDialogButtons
import app.qr.createQrBitmap
import app.theme.DefaultSpacing
import app.theme.LocalThemeColors
import com.teltavan.tv.R
import bellebex.BellebexProvider
import bellebex.DeviceCodeInfo

/** Body of the bellebex device-authorization dialog: status text, QR code and device code, then the action buttons. */
fun DeviceAuthDialogContent(
    isConnected: Boolean, device: BellebexProvider,
    loadingState: MutableState<Boolean>, instructions: String,
    qrState: MutableState<DeviceCodeInfo?>, messageState: MutableState<String?>,
    primaryAction: String, secondaryAction: String, tertiaryAction: String,
    showHint: MutableState<Boolean>,
    onDismiss: () -> Unit, onRetry: () -> Unit, extraState: MutableState<String?>
): @Composable ColumnScope.() -> Unit = {
    when {
        // The branches are checked in order, so a connected device shows only the connected text
        // even when loadingState is still true.
        isConnected -> {
            Text(
                stringResource(R.string.bellebex_device_auth_connected, device.label),
                style = MaterialTheme.typography.bodyMedium, color = LocalThemeColors.current.textPrimary,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
        // This branch is reached only when the device is not connected; it shows an indicator next
        // to the instructions text.
        loadingState.value -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(DefaultSpacing.medium, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LoadingSkeleton(Modifier.size(18.dp))
                Text(instructions, style = MaterialTheme.typography.bodyMedium, color = LocalThemeColors.current.textPrimary)
            }
        }
        else -> {
            // The state is read once into a local so the null check and the later field reads all
            // use the same snapshot.
            val qr = qrState.value
            if (qr != null) {
                // A QR code that cannot be generated is simply not shown.
                val bmp: Bitmap? = remember(qr.verificationUrl) {
                    // The bitmap is remembered per verification URL, so it is rebuilt only when
                    // the URL changes, not on every recomposition.
                    runCatching { createQrBitmap(420, 1, qr.verificationUrl) }.getOrNull()
                }
                Text(
                    stringResource(R.string.bellebex_device_auth_instructions),
                    style = MaterialTheme.typography.bodyMedium,
                    color = LocalThemeColors.current.textPrimary,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                if (bmp != null) {
                    Image(
                        bitmap = bmp.asImageBitmap(), contentDescription = stringResource(R.string.cd_qr_code),
                        modifier = Modifier.align(Alignment.CenterHorizontally).size(196.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // The user code and URL are shown whether or not the bitmap was created, so the
                // code stays visible without a QR image.
                ErrorCard(
                    qr.userCode,
                    qr.verificationUrl,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The message does not depend on the QR branch, so it can appear with the code, on its
            // own, or not at all when it is null.
            messageState.value?.let { msg ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(DefaultSpacing.small, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When showHint is true, the indicator is placed in front of the message text
                    // in the same row.
                    if (showHint.value) {
                        LoadingSkeleton(
                            Modifier.size(
                                DefaultSpacing.indicatorSize
                            )
                        )
                    }
                    val h = MaterialTheme.typography.bodySmall
                    // The message is compared by string equality, so if msg equals secondaryAction
                    // it is drawn in the highlight colour; any other text uses the primary text
                    // colour.
                    val cl = when (msg) {
                        primaryAction, secondaryAction, tertiaryAction -> LocalThemeColors.current.highlight
                        else -> LocalThemeColors.current.textPrimary
                    }
                    Text(
                        msg, style = h,
                        color = cl,
                        textAlign = TextAlign.Center)
                }
            }
        }
    }
    DialogButtonRow(Alignment.CenterHorizontally) {
        // These buttons are rendered under every branch and receive the same connection, loading
        // and QR states as the body above.
        DeviceAuthDialogButtons(onDismiss, isConnected, onRetry, extraState, loadingState, qrState)
    }
}
