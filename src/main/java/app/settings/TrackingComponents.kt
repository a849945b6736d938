/*
 * Draws the TV dialogs for linking and managing a Trakt or Ixrivo account from state objects, and
 * reports user actions back through callbacks. Each public screen checks its state's mode: a
 * connected account gets a gradient backdrop dialog with the account details, cached stats and
 * action buttons, while every other mode gets a device-code card with a spinner, a QR code with a
 * user code and countdown, or a status line. The Ixrivo screen also keeps two saveable flags of
 * its own, one for a sync-info subview and one for a failed browser launch. The private helpers
 * (logo, buttons, chip, stats grid, time formatter) are shared by both providers.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.dialog.TvDialog
import app.loading.LoadingSpinner
import app.qr.generateQrBitmap
import app.ixrivo.IxrivoConnectionMode
import app.theme.AppCorners
import app.theme.AppSpacing
import app.theme.LocalAppColors
import app.trakt.TraktStats
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Text color of the white primary button.
 */
private val accentColor = Color(0xFF171717)
/**
 * Used only for emphasized status chips, as the text color and at 14% alpha as the chip
 * background.
 */
private val highlightColor = Color(0xFFFFDAD6)

/**
 * Emits its children straight into the caller's content slot with no wrapping layout, so the
 * dialog decides how they are stacked. Provider-specific buttons appear only when their callbacks
 * are passed; Trakt passes none of onSync, onVisit or onInfo.
 */
@Composable
private fun ProviderConnectedContent(
    provider: TrackingProvider,
    logo: Painter,
    logoDescription: String,
    title: String,
    subtitle: String,
    statusMessage: String?,
    errorMessage: String?,
    isBusy: Boolean,
    onDisconnect: () -> Unit,
    onSync: (() -> Unit)? = null,
    detail: String? = null,
    stats: TraktStats? = null,
    isLoadingStats: Boolean = false,
    onVisit: (() -> Unit)? = null,
    onInfo: (() -> Unit)? = null,
) {
    ProviderLogo(
        provider = provider,
        logo = logo,
        contentDescription = logoDescription,
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = subtitle,
            color = Color.White.copy(alpha = 0.76f),
            style = MaterialTheme.typography.bodySmall,
        )
        // Both null and blank details are skipped, so an empty sync message adds no empty line.
        if (!detail.isNullOrBlank()) {
            Text(
                text = detail,
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // The stats block also appears while loading with no stats yet, so the placeholder values can
    // show before the first result arrives.
    if (stats != null || isLoadingStats) {
        ProviderStats(stats = stats, isBusy = isLoadingStats)
    }

    // Only Ixrivo passes onSync, so Trakt never shows a sync button. While busy, the button shows a
    // spinner and refuses clicks.
    if (onSync != null) {
        PrimaryButton(
            text = stringResource(R.string.ixrivo_sync_now),
            isBusy = isBusy,
            isEnabled = !isBusy,
            onClick = onSync,
        )
    }

    // An error takes the place of the regular status message.
    val message = errorMessage ?: statusMessage
    // Blank messages are dropped. The chip is emphasized only when the text came from
    // errorMessage.
    if (!message.isNullOrBlank()) {
        StatusChip(message, emphasized = errorMessage != null)
    }

    // With Visit or Info present, the buttons split the row by weight (0.95, 1.05 and 1.55) and
    // are limited to one line. With neither, Disconnect keeps its natural width and may wrap.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val hasSideActions = onVisit != null || onInfo != null
        if (onVisit != null) {
            ActionButton(
                text = stringResource(R.string.ixrivo_visit),
                onClick = onVisit,
                modifier = if (hasSideActions) Modifier.weight(0.95f) else Modifier,
                compact = hasSideActions,
            )
        }
        // Disconnect is disabled during a sync so the account can't be removed mid-sync. Trakt
        // passes isBusy = false, so its button is always enabled.
        ActionButton(
            text = stringResource(R.string.trakt_disconnect),
            onClick = onDisconnect,
            modifier = if (hasSideActions) Modifier.weight(1.05f) else Modifier,
            enabled = !isBusy,
            compact = hasSideActions,
        )
        // This only runs when onInfo is set, which already makes hasSideActions true, so the fixed
        // weight and compact style match the other buttons.
        if (onInfo != null) {
            ActionButton(
                text = stringResource(R.string.ixrivo_sync_info_action),
                onClick = onInfo,
                modifier = Modifier.weight(1.55f),
                compact = true,
            )
        }
    }
}

/**
 * Wraps connected content in a borderless-title dialog whose background gradient is chosen by
 * provider. The painter is shown as the dialog icon.
 */
@Composable
private fun ProviderBackdrop(
    provider: TrackingProvider,
    painter: AsyncImagePainter,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The when is exhaustive over the provider enum, so adding a provider will not compile until
    // it gets a gradient here and a size in ProviderLogo.
    val background = when (provider) {
        TrackingProvider.TRAKT -> Brush.linearGradient(
            listOf(
                Color(0xFF7D269B),
                Color(0xFFD61F56),
                Color(0xFFF22125),
            ),
        )

        TrackingProvider.IXRIVO -> Brush.linearGradient(
            listOf(
                Color(0xFF050505),
                Color(0xFF292929),
                Color(0xFF111111),
            ),
        )
    }
    // The title is empty and the close button hidden; dismissal goes through onDismissRequest,
    // which the Ixrivo screen intercepts.
    TvDialog(
        onDismissRequest = onDismiss,
        title = "",
        width = 720.dp,
        showCloseButton = false,
        background = background,
        borderColor = Color.White.copy(alpha = 0.2f),
        borderWidth = 0.5.dp,
        cornerRadius = 24.dp,
        contentPadding = 20.dp,
        spacing = 14.dp,
        icon = { Image(painter = painter, contentDescription = null) },
        content = content,
    )
}

/**
 * The screen holds no network logic. The state's mode picks the branch, and every action is
 * forwarded to the caller, except opening URLs and toggling the sync-info subview, which are
 * handled here.
 */
@Composable
internal fun IxrivoConnectionScreen(
    state: IxrivoConnectionState,
    onStartConnection: () -> Unit,
    onRetryPolling: () -> Unit,
    onSync: () -> Unit,
    onDisconnect: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The wordmark is loaded once for both branches and reused as the logo in the connected
    // content, the info view and the status card.
    val wordmark = rememberRawImagePainter(R.raw.ixrivo_tv_wordmark, 220)
    // Saveable, so the subview survives configuration changes. It is read only in the connected
    // branch.
    val showSyncInfo = rememberSaveable { mutableStateOf(false) }
    // True only after the most recent openUrl attempt threw. Both paths that leave the info view
    // reset it.
    val openBrowserFailed = rememberSaveable { mutableStateOf(false) }

    if (state.mode == IxrivoConnectionMode.CONNECTED) {
        val glyph = rememberRawImagePainter(R.raw.ixrivo_tv_glyph, 150)
        ProviderBackdrop(
            provider = TrackingProvider.IXRIVO,
            painter = glyph,
            // Dismissing while the sync info is open goes back to the account view first.
            onDismiss = {
                if (showSyncInfo.value) {
                    showSyncInfo.value = false
                    openBrowserFailed.value = false
                } else {
                    onDismiss()
                }
            },
        ) {
            // runCatching turns a launch failure, such as no app able to handle the URL, into a
            // true flag instead of a crash. A successful launch clears the flag again.
            // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the context is not an
            // Activity.
            val openUrl: (String) -> Unit = { url ->
                openBrowserFailed.value = runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }.isFailure
            }
            // The info view replaces the account view inside the same backdrop, so the dialog
            // frame and gradient stay put while the content swaps.
            if (showSyncInfo.value) {
                IxrivoSyncInfoContent(
                    painter = wordmark,
                    openBrowserFailed = openBrowserFailed.value,
                    onOpenDocs = { openUrl(state.syncDocsUrl) },
                    onBack = {
                        showSyncInfo.value = false
                        openBrowserFailed.value = false
                    },
                )
            } else {
                // The sync button's busy state and the Disconnect lock both come from isSyncing.
                // The Visit and Info buttons are always supplied, so this provider always gets the
                // weighted compact action row.
                ProviderConnectedContent(
                    provider = TrackingProvider.IXRIVO,
                    logo = wordmark,
                    logoDescription = stringResource(R.string.cd_ixrivo_logo),
                    title = state.username.orEmpty(),
                    subtitle = state.statusText,
                    statusMessage = state.statusMessage,
                    errorMessage = state.errorMessage,
                    isBusy = state.isSyncing,
                    onDisconnect = onDisconnect,
                    onSync = onSync,
                    detail = state.syncMessage,
                    stats = state.stats,
                    isLoadingStats = state.isLoadingStats,
                    onVisit = { openUrl(state.profileUrl) },
                    onInfo = { showSyncInfo.value = true },
                )
            }
        }
    } else {
        // CONNECTING, POLLING and DISCONNECTED all land here, and ProviderStatusCard tells them
        // apart through the three booleans below.
        TvDialog(
            onDismissRequest = onDismiss,
            title = "",
            width = 720.dp,
            layoutVariant = 3,
            showCloseButton = false,
        ) {
            ProviderStatusCard(
                providerName = "Ixrivo",
                logo = wordmark,
                logoDescription = stringResource(R.string.cd_ixrivo_logo),
                qrDescription = stringResource(R.string.cd_qr_code),
                instructions = state.instructions,
                userCode = state.userCode,
                verificationUrl = state.verificationUrl,
                qrUrl = state.qrUrl,
                expiresAt = state.pollingExpiresAt,
                isConnecting = state.mode == IxrivoConnectionMode.CONNECTING,
                isPolling = state.mode == IxrivoConnectionMode.POLLING,
                isDisconnected = state.mode == IxrivoConnectionMode.DISCONNECTED,
                pollingMessage = state.pollingMessage,
                errorMessage = state.errorMessage,
                statusText = state.statusText,
                onStartConnection = onStartConnection,
                onRetryPolling = onRetryPolling,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Focus is requested in a LaunchedEffect keyed on Unit, so it runs each time this view enters
 * composition. That puts D-pad focus on Back every time the info view opens, not on whatever
 * button was focused in the account view.
 */
@Composable
private fun IxrivoSyncInfoContent(
    painter: AsyncImagePainter,
    openBrowserFailed: Boolean,
    onOpenDocs: () -> Unit,
    onBack: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    ProviderLogo(
        provider = TrackingProvider.IXRIVO,
        logo = painter,
        contentDescription = stringResource(R.string.cd_ixrivo_logo),
    )
    Text(
        text = stringResource(R.string.ixrivo_sync_info_title),
        color = Color.White,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleLarge,
    )
    // 15 is passed as the format argument of the description string.
    Text(
        text = stringResource(R.string.ixrivo_sync_info_description, 15),
        color = Color.White.copy(alpha = 0.78f),
        style = MaterialTheme.typography.bodyMedium,
    )
    Text(
        text = stringResource(R.string.ixrivo_sync_info_activity),
        color = Color.White.copy(alpha = 0.78f),
        style = MaterialTheme.typography.bodyMedium,
    )
    Text(
        text = stringResource(R.string.ixrivo_sync_info_manual),
        color = Color.White.copy(alpha = 0.78f),
        style = MaterialTheme.typography.bodyMedium,
    )
    Text(
        text = stringResource(R.string.ixrivo_sync_info_library_statuses),
        color = Color.White.copy(alpha = 0.78f),
        style = MaterialTheme.typography.bodyMedium,
    )

    // Shown only after a failed docs or profile launch, since openUrl sets the flag that is passed
    // in here.
    if (openBrowserFailed) {
        StatusChip(stringResource(R.string.error_open_browser_failed), emphasized = true)
    }

    // Weights 0.8 and 1.8 give the docs button a bit over twice the width of Back.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionButton(
            text = stringResource(R.string.action_back),
            onClick = onBack,
            modifier = Modifier.weight(0.8f).focusRequester(focusRequester),
            compact = true,
        )
        ActionButton(
            text = stringResource(R.string.ixrivo_sync_info_docs),
            onClick = onOpenDocs,
            modifier = Modifier.weight(1.8f),
            compact = true,
        )
    }
}

/**
 * A transparent text button that only gains a tinted fill when focused, so several can sit in a
 * row without looking heavy. compact caps the label at one line; otherwise it may wrap without
 * limit.
 */
@Composable
private fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    compact: Boolean,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        scale = ButtonDefaults.scale(focusedScale = 1.02f),
        colors = ButtonDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.White.copy(alpha = 0.84f),
            focusedContainerColor = Color.White.copy(alpha = 0.18f),
            focusedContentColor = Color.White,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.White.copy(alpha = 0.38f),
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            maxLines = if (compact) 1 else Int.MAX_VALUE,
        )
    }
}

/**
 * A full-width message box. clip gives the rounded corners, so the background itself is drawn as a
 * plain rectangle inside the clip.
 */
@Composable
private fun StatusChip(
    text: String,
    emphasized: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (emphasized) highlightColor.copy(alpha = 0.14f) else Color.White.copy(alpha = 0.1f),
                RectangleShape,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = if (!emphasized) Color.White.copy(alpha = 0.82f) else highlightColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * isBusy and isEnabled are separate, so a caller can show the spinner and still decide whether
 * clicks are accepted; the sync button passes isEnabled = !isBusy.
 */
@Composable
private fun PrimaryButton(
    text: String,
    isBusy: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Fixed at 48dp high with zero padding, so the spinner and the text both center in the same
    // box and the button doesn't resize when switching between them.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = isEnabled,
        scale = ButtonDefaults.scale(focusedScale = 1.02f),
        shape = ButtonDefaults.shape(RoundedCornerShape(AppCorners.large)),
        colors = ButtonDefaults.colors(
            containerColor = Color.White,
            contentColor = accentColor,
            focusedContainerColor = Color.White,
            focusedContentColor = accentColor,
            disabledContainerColor = Color.White.copy(alpha = 0.34f),
            disabledContentColor = Color.White.copy(alpha = 0.7f),
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // The label is hidden while busy; only the 18dp spinner shows.
        if (isBusy) {
            LoadingSpinner(modifier = Modifier.size(18.dp))
        } else {
            Text(text = text)
        }
    }
}

/**
 * Each provider's wordmark gets its own fixed box (86x38dp for Trakt, 124x30dp for Ixrivo). The
 * image is scaled to fit and pinned to the start edge.
 */
@Composable
private fun ProviderLogo(
    provider: TrackingProvider,
    logo: Painter,
    contentDescription: String,
) {
    val modifier = when (provider) {
        TrackingProvider.TRAKT -> Modifier.width(86.dp).height(38.dp)
        TrackingProvider.IXRIVO -> Modifier.width(124.dp).height(30.dp)
    }
    Image(
        painter = logo,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Draws the linking flow in three steps: the logo, then one body chosen by the when below, then an
 * optional footer and the action buttons. The body checks run in order, so isConnecting wins even
 * if a code is already present. The code view needs both userCode and qrUrl to be non-blank, and
 * anything else falls to the status line.
 */
@Composable
private fun ProviderStatusCard(
    providerName: String,
    logo: Painter,
    logoDescription: String,
    qrDescription: String,
    instructions: String,
    userCode: String?,
    verificationUrl: String?,
    qrUrl: String?,
    expiresAt: Long?,
    isConnecting: Boolean,
    isPolling: Boolean,
    isDisconnected: Boolean,
    pollingMessage: String?,
    errorMessage: String?,
    statusText: String,
    onStartConnection: () -> Unit,
    onRetryPolling: () -> Unit,
    onDismiss: () -> Unit,
) {
    ProviderLogoPreview(logo = logo, contentDescription = logoDescription)

    when {
        isConnecting -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.extraLarge, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LoadingSpinner(modifier = Modifier.size(28.dp))
                Text(
                    text = stringResource(R.string.tracking_connecting_provider, providerName),
                    color = LocalAppColors.current.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // A code without a QR URL, or the reverse, falls through to the plain status line.
        !userCode.isNullOrBlank() && !qrUrl.isNullOrBlank() -> {
            // Regenerated only when qrUrl changes. A generation failure becomes null, which hides
            // the QR image while the typed code and URL still show.
            val qrBitmap = remember(qrUrl) {
                runCatching { generateQrBitmap(420, 1, qrUrl) }.getOrNull()
            }
            // Ticks once a second so the remaining time of the code stays current.
            val now by produceState(System.currentTimeMillis(), expiresAt) {
                // The loop has no exit of its own. It stops when the coroutine is cancelled at
                // delay, which happens when the card leaves composition or expiresAt changes and
                // produceState restarts.
                while (true) {
                    value = System.currentTimeMillis()
                    delay(1000L)
                }
            }

            Text(
                text = instructions,
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Drawn from a 420px bitmap scaled to fit 144dp.
            if (qrBitmap != null) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = qrDescription,
                        modifier = Modifier.size(144.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = userCode,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                )
                if (!verificationUrl.isNullOrBlank()) {
                    Text(
                        text = verificationUrl,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColors.current.textTertiary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // A past expiry is clamped to zero, so the line shows "0s" instead of a negative
                // time. For example, 125000 ms left is formatted as "2m 5s".
                if (expiresAt != null) {
                    Text(
                        text = stringResource(
                            R.string.trakt_code_expires,
                            formatRemaining((expiresAt - now).coerceAtLeast(0L)),
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColors.current.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        else -> {
            // The status line prefers the error, then a fixed disconnected label, then the state's
            // statusText. Only the disconnected label without an error uses the secondary color;
            // errors and any other status use the accent color.
            val statusLabel = errorMessage
                ?: if (isDisconnected) stringResource(R.string.tracking_status_disconnected) else statusText
            Text(
                text = statusLabel,
                modifier = Modifier.fillMaxWidth(),
                color = if (errorMessage == null && isDisconnected) {
                    LocalAppColors.current.textSecondary
                } else {
                    LocalAppColors.current.accent
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // The error again takes priority over the polling message. The footer shows only beside a code
    // or a connecting spinner, so in the plain status view the error isn't printed twice.
    val footer = errorMessage ?: pollingMessage
    if (!footer.isNullOrBlank() && (!userCode.isNullOrBlank() || isConnecting)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.large, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner marks active polling and is left out once an error replaces the polling
            // message.
            if (isPolling && errorMessage == null) {
                LoadingSpinner(modifier = Modifier.size(18.dp))
            }
            Text(
                text = footer,
                color = if (errorMessage == null) {
                    LocalAppColors.current.textSecondary
                } else {
                    LocalAppColors.current.accent
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // At most one primary button is shown above Back, and the first matching case wins. For
    // example, POLLING with a code and no error shows none, the same state with an error shows
    // Retry, and DISCONNECTED shows Connect even if an old code is still set.
    ActionColumn(Alignment.CenterHorizontally) {
        when {
            isDisconnected && !isConnecting -> PrimaryButton(
                text = stringResource(R.string.tracking_connect),
                isBusy = false,
                isEnabled = true,
                onClick = onStartConnection,
            )

            // Retry needs a code to poll with and is offered once polling has stopped or failed,
            // never during a clean poll.
            !isConnecting && !userCode.isNullOrBlank() && (errorMessage != null || !isPolling) -> PrimaryButton(
                text = stringResource(R.string.tracking_retry),
                isBusy = false,
                isEnabled = true,
                onClick = onRetryPolling,
            )
        }
        // Back is always offered, whichever primary button shows, so the card can always be
        // closed.
        ActionButton(
            text = stringResource(R.string.action_back),
            onClick = onDismiss,
            modifier = Modifier,
            compact = false,
        )
    }
}

/**
 * Unlike ProviderLogo, this fills the width at a fixed 36dp, so the scaled logo is centered above
 * the linking card.
 */
@Composable
private fun ProviderLogoPreview(logo: Painter, contentDescription: String) {
    Image(
        painter = logo,
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Mirrors the Ixrivo screen but has no sync, visit or info actions and no local state. Dismiss
 * goes straight to the caller.
 */
@Composable
internal fun TraktConnectionScreen(
    state: TraktConnectionState,
    onStartConnection: () -> Unit,
    onRetryPolling: () -> Unit,
    onDisconnect: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The Trakt wordmark comes from a drawable, while the Ixrivo logos are loaded through
    // rememberRawImagePainter.
    val wordmark = painterResource(R.drawable.trakt_logo_wordmark)

    // The favicon is loaded only in the connected branch, where it becomes the backdrop icon.
    if (state.mode == TraktConnectionStatus.CONNECTED) {
        val favicon = rememberRawImagePainter(R.raw.trakt_tv_favicon, 150)
        ProviderBackdrop(
            provider = TrackingProvider.TRAKT,
            painter = favicon,
            onDismiss = onDismiss,
        ) {
            ProviderConnectedContent(
                provider = TrackingProvider.TRAKT,
                logo = wordmark,
                logoDescription = stringResource(R.string.cd_trakt_logo),
                title = state.username.orEmpty(),
                subtitle = state.statusText,
                statusMessage = state.statusMessage,
                errorMessage = state.errorMessage,
                isBusy = false,
                onDisconnect = onDisconnect,
                stats = state.stats,
                isLoadingStats = state.isLoadingStats,
            )
        }
    } else {
        // Uses the same dialog settings as the Ixrivo status card, so both providers' linking
        // flows look alike.
        TvDialog(
            onDismissRequest = onDismiss,
            title = "",
            width = 720.dp,
            layoutVariant = 3,
            showCloseButton = false,
        ) {
            ProviderStatusCard(
                providerName = "Trakt",
                logo = wordmark,
                logoDescription = stringResource(R.string.cd_trakt_logo),
                qrDescription = stringResource(R.string.cd_qr_code),
                instructions = state.instructions,
                userCode = state.userCode,
                verificationUrl = state.verificationUrl,
                qrUrl = state.qrUrl,
                expiresAt = state.pollingExpiresAt,
                isConnecting = state.mode == TraktConnectionStatus.CONNECTING,
                isPolling = state.mode == TraktConnectionStatus.POLLING,
                isDisconnected = state.mode == TraktConnectionStatus.DISCONNECTED,
                pollingMessage = state.pollingMessage,
                errorMessage = state.errorMessage,
                statusText = state.statusText,
                onStartConnection = onStartConnection,
                onRetryPolling = onRetryPolling,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Draws four fixed stat columns. Values and labels are matched by index, so both lists must keep
 * the same length and order.
 */
@Composable
private fun ProviderStats(stats: TraktStats?, isBusy: Boolean) {
    // During loading every column shows an ellipsis, whatever stats were cached before.
    val statValues = if (isBusy) {
        listOf("\u2026", "\u2026", "\u2026", "\u2026")
    } else {
        // With stats missing, each value becomes "-". The hours column adds an "h" suffix, so 12
        // is shown as "12h".
        listOf(
            stats?.moviesWatched?.toString() ?: "-",
            stats?.showsWatched?.toString() ?: "-",
            stats?.episodesWatched?.toString() ?: "-",
            stats?.let { "${it.watchedHours}h" } ?: "-",
        )
    }
    val statLabels = listOf(
        stringResource(R.string.trakt_stat_movies),
        stringResource(R.string.trakt_stat_shows),
        stringResource(R.string.trakt_stat_episodes),
        stringResource(R.string.trakt_stat_watched_hours),
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.08f), RectangleShape)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.trakt_cached_label),
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium,
        )
        // A thin full-width rule between the caption and the stat row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppSpacing.extraSmall)
                .background(Color.White.copy(alpha = 0.18f), RectangleShape),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each column gets weight 1f, so the four split the row evenly after the dividers take
            // their fixed width.
            statValues.forEachIndexed { index, value ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = value,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(AppSpacing.small))
                    Text(
                        text = statLabels[index],
                        color = Color.White.copy(alpha = 0.76f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Vertical divider between stat columns.
                if (index != statValues.lastIndex) {
                    // Drawn after every column but the last, giving three dividers for four
                    // columns.
                    Box(
                        modifier = Modifier
                            .width(AppSpacing.extraSmall)
                            .height(44.dp)
                            .background(Color.White.copy(alpha = 0.18f), RectangleShape),
                    )
                }
            }
        }
    }
}

/**
 * Keeps only the two largest nonzero units of a duration, and seconds under a minute. For example,
 * 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and 1 second, and prints "1d 1h".
 */
private fun formatRemaining(millis: Long): String {
    // Integer division drops the milliseconds, so 999 ms prints "0s". The clamp guards against
    // negative input even though the caller already clamps.
    val totalSeconds = (millis / 1000L).coerceAtLeast(0L)
    val unit = TimeUnit.SECONDS
    val days = unit.toDays(totalSeconds)
    // The modulo leaves only the hours past whole days. For example, 3725 s is 1 hour, 2 minutes
    // and 5 seconds, and prints "1h 2m".
    val hours = unit.toHours(totalSeconds) % 24
    val minutes = unit.toMinutes(totalSeconds) % 60
    val seconds = totalSeconds % 60
    // The checks run from the largest unit down, so the first nonzero unit picks the format. Zero
    // seconds returns "0s".
    if (days > 0L) {
        return "${days}d ${hours}h"
    }
    if (hours > 0L) {
        return "${hours}h ${minutes}m"
    }
    if (minutes > 0L) {
        return "${minutes}m ${seconds}s"
    }
    return "${seconds}s"
}
