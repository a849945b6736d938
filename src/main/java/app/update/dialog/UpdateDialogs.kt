/*
 * Compose UI for the TV update flow: a banner, a release-notes dialog and a dialog asking to allow
 * unknown sources. The banner reads an UpdateUiState and derives its flags from it: downloading,
 * ready to install, error and progress. It then picks the status text, colours and button labels
 * by fixed precedence. The progress is animated and painted behind the row by ProgressBarDrawer.
 * User actions go back through the callbacks, so download and install state stays with the caller.
 * Both dialogs request focus on their main element when shown, so the D-pad starts there.
 */
package app.update.dialog

import android.text.format.Formatter

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Article
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AppTheme

import dialog.AppDialog

import kotlinx.coroutines.launch

import palette.appColors

import theme.Dimens
import theme.LocalAppTheme
import theme.LocalUiColors
import theme.ThemePalettes
import theme.accentBrush
import theme.closeIcon

import updatemodel.UpdateInfo

import app.update.UpdateUiState

@Composable
fun UpdateBanner(
    state: UpdateUiState,
    update: UpdateInfo,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onShowReleaseNotes: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The context is needed only by Formatter to turn the byte count into a localized size string.
    val context = LocalContext.current
    val isDownloading = state.isDownloading
    // Readiness is judged by the presence of the downloaded APK path. That path also decides the
    // button's action and label.
    val isReadyToInstall = state.downloadedApkPath != null
    val downloadError = state.errorMessage
    val progress = state.downloadProgress
    // Animates over 180ms towards the progress clamped to 0..1, e.g. 1.3 becomes 1.0. When not
    // downloading, or while the progress is still null, the target is 0, so the bar shrinks away
    // and the drawer skips the fill.
    val progressValue = animateFloatAsState(
        targetValue = if (isDownloading && progress != null) progress.coerceIn(0f, 1f) else 0f,
        animationSpec = tween(durationMillis = 180),
        label = "updateBannerProgress",
    )
    val trackColor = appColors().background
    val isWhiteTheme = LocalAppTheme.current == AppTheme.WHITE
    val progressBrush = accentBrush(ThemePalettes.forTheme(LocalAppTheme.current))
    // In the white theme the accent fill is drawn at 18% alpha; in other themes it is opaque.
    val progressAlpha = if (isWhiteTheme) 0.18f else 1f
    val remainderColor = appColors().divider
    // Precedence: an error message wins, then the percentage, then preparing, then complete, then
    // available. The percentage truncates and clamps, e.g. 0.456 gives 45 and 1.2 gives 100.
    val statusText = when {
        downloadError != null -> downloadError
        isDownloading && progress != null -> stringResource(
            R.string.update_downloading_progress,
            (progress * 100).toInt().coerceIn(0, 100),
        )
        isDownloading -> stringResource(R.string.update_preparing_download)
        isReadyToInstall -> stringResource(R.string.update_download_complete)
        else -> stringResource(R.string.update_available)
    }
    // When the size is unknown it is dropped from the title, leaving just the version. If both the
    // version and the size are null, the title is empty.
    val releaseSizeText = update.releaseSizeBytes?.let { Formatter.formatShortFileSize(context, it) }
    // Version name and download size, e.g. "1.2.0 • 24 MB".
    val titleText = listOfNotNull(update.latestVersionName, releaseSizeText).joinToString(" \u2022 ")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind(
                remember(trackColor, progressValue, progressBrush, progressAlpha, remainderColor) {
                    ProgressBarDrawer(trackColor, progressBrush, progressAlpha, remainderColor, progressValue)
                },
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 76.dp)
                .padding(horizontal = 32.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = v3.j_2.k(),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = appColors().textPrimary,
            )
            // weight(1f) gives the text column whatever width the icon and buttons leave, so long
            // titles ellipsize instead of pushing the buttons out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = titleText,
                    color = appColors().textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The colour follows the same order as the status text: error first, then the
                // downloading colours. In the white theme the downloading colour is the primary
                // text colour rather than the accent.
                val statusColor = when {
                    downloadError != null -> appColors().error
                    isDownloading && isWhiteTheme -> appColors().textPrimary
                    isDownloading -> appColors().accent
                    else -> appColors().textSecondary
                }
                Text(
                    text = statusText,
                    color = statusColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The release-notes button is disabled when the notes are blank, so an empty dialog
            // cannot be opened.
            ReleaseNotesButton(
                icon = Icons.AutoMirrored.Outlined.Article,
                label = stringResource(R.string.update_release_notes),
                onClick = onShowReleaseNotes,
                enabled = update.releaseNotes.isNotBlank(),
            )
            // The click installs when an APK path exists, otherwise downloads only if no download
            // is running. The button stays enabled during a download, but clicking it then does
            // nothing.
            Button(
                onClick = {
                    when {
                        state.downloadedApkPath != null -> onInstall()
                        !state.isDownloading -> onDownload()
                    }
                },
                enabled = isDownloading || isReadyToInstall || state.canDownload,
                shape = ButtonDefaults.shape(shape = CircleShape),
                colors = ButtonDefaults.colors(
                    containerColor = appColors().buttonContainer,
                    focusedContainerColor = appColors().buttonFocusedContainer,
                    contentColor = appColors().accent,
                    focusedContentColor = appColors().buttonFocusedContent,
                ),
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 10.dp),
            ) {
                // The label matches the click branch: install once the APK path is set, download
                // otherwise.
                Text(
                    text = stringResource(
                        if (state.downloadedApkPath != null) R.string.update_install else R.string.update_download,
                    ),
                )
            }
            // The banner cannot be closed while a download is running.
            if (!isDownloading) {
                // The close button reuses the round icon button with the close icon.
                ReleaseNotesButton(
                    icon = closeIcon,
                    label = stringResource(R.string.update_close),
                    onClick = onDismiss,
                )
            }
        }
    }
}

// Round icon button of the update banner.
@Composable
fun ReleaseNotesButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // A 44dp circular button with colours from LocalUiColors and a 2dp border shown only when
    // focused. The label becomes the icon's content description, since no text is shown.
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(44.dp),
        enabled = enabled,
        shape = IconButtonDefaults.shape(shape = CircleShape),
        colors = IconButtonDefaults.colors(
            containerColor = LocalUiColors.current.buttonBackground,
            focusedContainerColor = LocalUiColors.current.buttonFocusedBackground,
            contentColor = LocalUiColors.current.buttonContent,
            focusedContentColor = LocalUiColors.current.buttonFocusedContent,
        ),
        border = IconButtonDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, LocalUiColors.current.focusBorder),
                shape = CircleShape,
            ),
        ),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
        )
    }
}

/**
 * Shows the release notes as one focusable, scrollable text block inside AppDialog. AppDialog's
 * own scrolling is turned off, so this block does the scrolling, and the D-pad pages through it.
 */
@Composable
fun ReleaseNotesDialog(update: UpdateInfo, onDismiss: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Tracks focus so the border can switch between the focus colour and transparent.
    val notesFocused = remember { mutableStateOf(false) }
    val notesShape = RoundedCornerShape(Dimens.cornerRadius)
    val focusBorderColor = LocalUiColors.current.focusBorder

    // The effect runs after the first composition, once the focus requester is attached, and runs
    // again if the version name changes.
    LaunchedEffect(update.latestVersionName) {
        focusRequester.requestFocus()
    }

    AppDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.update_release_notes),
        message = update.releaseName,
        width = 680.dp,
        scrollable = false,
    ) {
        // The focusRequester, onFocusChanged and focusable modifiers work together, so the text
        // itself takes focus and gets the border.
        Text(
            text = update.releaseNotes,
            modifier = Modifier
                .fillMaxWidth()
                .clip(notesShape)
                .border(
                    width = 2.dp,
                    color = if (notesFocused.value) focusBorderColor else Color.Transparent,
                    shape = notesShape,
                )
                .focusRequester(focusRequester)
                .onFocusChanged { notesFocused.value = it.isFocused }
                // D-pad up and down scroll the notes by one page.
                .onPreviewKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    // One step is the visible height, e.g. a 400px viewport scrolls 400px per
                    // press.
                    val step = scrollState.viewportSize.toFloat()
                    when (event.key) {
                        // Returning true consumes the key, so focus does not leave the notes.
                        // Other keys return false and keep their default handling.
                        Key.DirectionDown -> {
                            scope.launch { scrollState.animateScrollBy(step) }
                            true
                        }
                        Key.DirectionUp -> {
                            scope.launch { scrollState.animateScrollBy(-step) }
                            true
                        }
                        else -> false
                    }
                }
                .focusable()
                .verticalScroll(scrollState),
        )
    }
}

/**
 * Asks the user to allow installs from unknown sources, offering to open settings or cancel.
 */
@Composable
fun UnknownSourcesDialog(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once each time the dialog enters composition, landing
    // on the settings button.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    AppDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.update_title),
        message = stringResource(R.string.update_unknown_sources),
        width = 560.dp,
        scrollable = false,
    ) {
        Row {
            Button(
                onClick = onOpenSettings,
                modifier = Modifier.focusRequester(focusRequester),
            ) {
                Text(text = stringResource(R.string.update_open_settings))
            }
            Button(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}
