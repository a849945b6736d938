/*
 * Builds the player's control row from the fields of PlayerUiState: a group of SettingsOptionRow
 * buttons at the start and the time label, drawn from the PlayerViewModel, at the far end. Which
 * buttons appear is decided on every composition. Play/pause, sources, engine switch and the
 * more-actions toggle are always emitted, while next episode, subtitles, audio, episodes and live
 * channels depend on state fields. Every button gets the same controlsFocusRequester as its
 * navigation target and reports taps and long presses to the same two callbacks. The more-actions
 * panel is placed inline, just before its toggle, and animates in and out as isMoreActionsOpen
 * changes.
 */
package app.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.features.ArraySearch
import app.player.PlayerComponents.SettingsOptionRow
import app.theme2.ThemeTokens
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R

/**
 * Player control bar: a row of action buttons (play/pause, next episode,
 * subtitles, audio, sources, player engine, episodes, live channels and
 * more actions) followed by the time label.
 */
class PlayerControlsContent(
    private val playerState: PlayerViewModel,
    private val uiState: PlayerUiState,
    private val pauseIcon: AsyncImagePainter,
    private val playIcon: AsyncImagePainter,
    private val onPlayPause: () -> Unit,
    private val playFocusRequester: FocusRequester,
    private val controlsFocusRequester: FocusRequester,
    private val onControlsTap: () -> Unit,
    private val onControlsLongPress: () -> Unit,
    private val onNextEpisode: () -> Unit,
    private val subtitlesIcon: AsyncImagePainter,
    private val onSubtitles: () -> Unit,
    private val audioIcon: AsyncImagePainter,
    private val onAudio: () -> Unit,
    private val sourcesIcon: AsyncImagePainter,
    private val onSources: () -> Unit,
    private val onSwitchEngine: () -> Unit,
    private val episodesIcon: AsyncImagePainter,
    private val onEpisodes: () -> Unit,
    private val onLiveChannels: () -> Unit,
    private val onMoreActions: () -> Unit,
    private val onSeek: () -> Unit,
    private val posterPainter: AsyncImagePainter?,
    private val onEpisodeSelect: () -> Unit,
    private val onSourceSelect: () -> Unit,
    private val onCastDevice: () -> Unit,
    private val moreActionsFocusRequester: FocusRequester,
    private val compact: Boolean,
    private val onDismissRequest: () -> Unit
) {
    /**
     * Declared as an operator invoke, so callers write PlayerControlsContent(...)() inside a
     * composition, the same pattern this code uses for MoreActionsContent.
     */
    @Composable
    operator fun invoke() {
        // SpaceBetween with full width pins the button group to the start and the time label to
        // the end, whatever the number of buttons.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Spacing between buttons comes from the theme's md token, so it follows the active
            // theme.
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.md),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The state fields are copied into locals once, so every condition below reads the
                // same values.
                val state = uiState
                val moreActionsOpen = state.isMoreActionsOpen
                val isPlaying = state.isPlaying
                // Both numbers must be present for the episodes button; for example, season 2 with
                // a null episode number hides it.
                val hasEpisodeInfo = state.seasonNumber != null && state.episodeNumber != null
                // Either source of subtitles is enough; the subtitles button is hidden only when
                // both lists are empty.
                val hasTracks = state.subtitleTracks.isNotEmpty() ||
                    state.embeddedSubtitles.isNotEmpty()
                // Inverted again at the audio button, which is shown only when at least one audio
                // track exists.
                val noAudioTracks = state.audioTracks.isEmpty()
                val nextEpisode = state.nextEpisode
                val episodeState = state.episodeState
                // The next episode is offered only once it has aired and the
                // episode state neither is dismissed nor carries a message.
                val nextEpisodeSpoilerGated = episodeState is ErrorState &&
                    (episodeState.dismissed || episodeState.message != null)
                // Gating applies only when episodeState is an ErrorState; any other episode state
                // never hides the button. For example, an aired next episode with an ErrorState
                // whose dismissed is false and message is null is shown; the same state with a
                // message is hidden.
                val hasNextEpisode = nextEpisode != null &&
                    nextEpisode.hasAired &&
                    !nextEpisodeSpoilerGated

                // Icon, painter and description all switch on isPlaying, so a playing video shows
                // the pause control. This is the only button given playFocusRequester, which the
                // caller can use to focus it directly.
                SettingsOptionRow(
                    icon = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    painter = if (isPlaying) pauseIcon else playIcon,
                    contentDescription = stringResource(if (isPlaying) R.string.cd_pause else R.string.cd_play),
                    onClick = onPlayPause,
                    focusRequester = playFocusRequester,
                    navigationFocusRequester = controlsFocusRequester,
                    onInteraction = onControlsTap,
                    onLongClick = onControlsLongPress
                )
                // No painter is passed here, so only the icon argument is supplied for this
                // button.
                if (hasNextEpisode) {
                    SettingsOptionRow(
                        icon = ud.a_2.T(),
                        contentDescription = stringResource(R.string.next_episode_label),
                        onClick = onNextEpisode,
                        navigationFocusRequester = controlsFocusRequester,
                        onInteraction = onControlsTap,
                        onLongClick = onControlsLongPress
                    )
                }
                // Shown when hasTracks is true; clicking hands off to onSubtitles.
                if (hasTracks) {
                    SettingsOptionRow(
                        icon = Icons.Filled.Subtitles,
                        painter = subtitlesIcon,
                        contentDescription = stringResource(R.string.cd_subtitles),
                        onClick = onSubtitles,
                        navigationFocusRequester = controlsFocusRequester,
                        onInteraction = onControlsTap,
                        onLongClick = onControlsLongPress
                    )
                }
                // Double negation: the button appears when audioTracks is not empty.
                if (!noAudioTracks) {
                    SettingsOptionRow(
                        icon = Icons.AutoMirrored.Filled.VolumeUp,
                        painter = audioIcon,
                        contentDescription = stringResource(R.string.cd_audio_tracks),
                        onClick = onAudio,
                        navigationFocusRequester = controlsFocusRequester,
                        onInteraction = onControlsTap,
                        onLongClick = onControlsLongPress
                    )
                }
                // Sources and the engine switch are emitted in every state.
                SettingsOptionRow(
                    icon = Icons.Filled.SwapHoriz,
                    painter = sourcesIcon,
                    contentDescription = stringResource(R.string.cd_sources),
                    onClick = onSources,
                    navigationFocusRequester = controlsFocusRequester,
                    onInteraction = onControlsTap,
                    onLongClick = onControlsLongPress
                )
                // Unlike the sources button, no painter is supplied here.
                SettingsOptionRow(
                    icon = Icons.Filled.SwapHoriz,
                    contentDescription = stringResource(R.string.cd_switch_player_engine),
                    onClick = onSwitchEngine,
                    navigationFocusRequester = controlsFocusRequester,
                    onInteraction = onControlsTap,
                    onLongClick = onControlsLongPress
                )
                // Shown only when both season and episode numbers are known, as computed in
                // hasEpisodeInfo.
                if (hasEpisodeInfo) {
                    SettingsOptionRow(
                        icon = Icons.AutoMirrored.Filled.List,
                        painter = episodesIcon,
                        contentDescription = stringResource(R.string.cd_episodes),
                        onClick = onEpisodes,
                        navigationFocusRequester = controlsFocusRequester,
                        onInteraction = onControlsTap,
                        onLongClick = onControlsLongPress
                    )
                }
                // Live channels entry, only for live content when the feature is enabled.
                if (ArraySearch.isLiveEnabled() && state.contentType == "live") {
                    // The description is a literal string rather than a string resource, unlike
                    // the other buttons.
                    SettingsOptionRow(
                        icon = Icons.Filled.LiveTv,
                        contentDescription = "Live Channels",
                        onClick = onLiveChannels,
                        navigationFocusRequester = controlsFocusRequester,
                        onInteraction = onControlsTap,
                        onLongClick = onControlsLongPress
                    )
                }
                // The slide offset lambda returns half the panel's full width, so a 400 px panel
                // starts 200 px away. Entering takes 180 ms and leaving 160 ms, each combined with
                // a fade of the same length.
                AnimatedVisibility(
                    visible = moreActionsOpen,
                    enter = slideInHorizontally(animationSpec = tween(180)) { it / 2 } + fadeIn(tween(180)),
                    exit = slideOutHorizontally(animationSpec = tween(160)) { it / 2 } + fadeOut(tween(160))
                ) {
                    // Built fresh and invoked at once; the arguments are positional, so their
                    // order must match the MoreActionsContent constructor. It receives the same
                    // state object as the buttons here.
                    MoreActionsContent(
                        onSeek,
                        controlsFocusRequester,
                        onControlsTap,
                        onControlsLongPress,
                        posterPainter,
                        onEpisodeSelect,
                        onSourceSelect,
                        onCastDevice,
                        moreActionsFocusRequester,
                        state,
                        compact,
                        onDismissRequest
                    )()
                }
                // Icon and description follow moreActionsOpen, but the click always calls
                // onMoreActions, so both opening and closing go through that one callback.
                SettingsOptionRow(
                    icon = if (moreActionsOpen) v7.d_2.o() else ud.a_2.S(),
                    contentDescription = stringResource(
                        if (moreActionsOpen) R.string.cd_close_more_actions else R.string.cd_more_actions
                    ),
                    onClick = onMoreActions,
                    navigationFocusRequester = controlsFocusRequester,
                    onInteraction = onControlsTap,
                    onLongClick = onControlsLongPress
                )
            }

            // Placed after the inner row, so SpaceBetween puts it at the far end; it reads from
            // playerState rather than uiState.
            drawTimeLabel(playerState)
        }
    }
}
