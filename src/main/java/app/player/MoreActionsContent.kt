package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.player.PlayerComponents.SettingsOptionRow
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R

/**
 * The control bar's more-actions panel, opened by its toggle ([PlayerControlsContent]): the episode
 * list (for an episode), another source, and an external player. Focus moves into it as it opens;
 * a choice closes it.
 */
class MoreActionsContent(
    private val onSeek: () -> Unit,
    private val controlsFocusRequester: FocusRequester,
    private val onControlsTap: () -> Unit,
    private val onControlsLongPress: () -> Unit,
    private val posterPainter: AsyncImagePainter?,
    private val onEpisodeSelect: () -> Unit,
    private val onSourceSelect: () -> Unit,
    private val onCastDevice: () -> Unit,
    private val moreActionsFocusRequester: FocusRequester,
    private val uiState: PlayerUiState,
    private val compact: Boolean,
    private val onDismissRequest: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        LaunchedEffect(Unit) { runCatching { moreActionsFocusRequester.requestFocus() } }
        Row(horizontalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 12.dp), verticalAlignment = Alignment.CenterVertically) {
            val hasEpisodeInfo = uiState.seasonNumber != null && uiState.episodeNumber != null
            if (hasEpisodeInfo) {
                SettingsOptionRow(
                    icon = Icons.AutoMirrored.Filled.List, painter = posterPainter,
                    contentDescription = stringResource(R.string.cd_episodes),
                    onClick = { onDismissRequest(); onEpisodeSelect() },
                    navigationFocusRequester = controlsFocusRequester, onInteraction = onControlsTap, onLongClick = onControlsLongPress,
                    focusRequester = moreActionsFocusRequester,
                )
            }
            SettingsOptionRow(
                icon = Icons.Filled.SwapHoriz,
                contentDescription = stringResource(R.string.cd_sources),
                onClick = { onDismissRequest(); onSourceSelect() },
                navigationFocusRequester = controlsFocusRequester, onInteraction = onControlsTap, onLongClick = onControlsLongPress,
                focusRequester = if (hasEpisodeInfo) null else moreActionsFocusRequester,
            )
            SettingsOptionRow(
                icon = Icons.Filled.Cast,
                contentDescription = stringResource(R.string.cd_open_external_player),
                onClick = { onDismissRequest(); onCastDevice() },
                navigationFocusRequester = controlsFocusRequester, onInteraction = onControlsTap, onLongClick = onControlsLongPress,
            )
        }
    }
}
