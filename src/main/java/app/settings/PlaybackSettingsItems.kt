package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.NextEpisodeThresholdMode
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.PlayerType
import theme.AppDimens
import kotlin.math.roundToInt

/** The player choice the playback category's first rows show: which player, and the internal one's engine. */
data class AutoplayConfig(val playerPreference: PlayerType, val internalPlayerEngine: PlaybackEngine)

/** The choice lists the playback rows open; each writes one setting and closes. */
private enum class PlaybackDialog { Player, Engine, Mode, Source, ThresholdMode }

/**
 * The playback category: the rows [PlaybackSettingsContent] appends, over [PlayerSettingsViewModel],
 * which writes the profile's player settings; the rows show what the store reads back.
 */
@Composable
fun PlaybackSettingsContent(focusRequester: FocusRequester?, viewModel: PlayerSettingsViewModel = hiltViewModel()) {
    val settings by viewModel.playerSettingsState.collectAsStateWithLifecycle(PlayerSettings())
    val focusIndex = remember { mutableStateOf(0) }
    var dialog by remember { mutableStateOf<PlaybackDialog?>(null) }
    var restoreFocus by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val ownFocus = remember { FocusRequester() }
    // The hub's requester while the pane is open, so opening the category lands on the first row.
    val listFocus = focusRequester ?: ownFocus
    val update: (suspend PlayerSettingsStore.() -> Unit) -> Unit = { viewModel.updatePlayerSettings(it) }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.settings_playback), stringResource(R.string.settings_playback_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // A choice list takes the rows' place in the panel (not a window of its own, which the keys
            // sent to the activity would not reach) and gives focus back to the rows when it closes.
            val open = dialog
            if (open != null) {
                PlaybackChoices(open, settings, update) { dialog = null; restoreFocus = true }
            } else LazyColumn(
                modifier = Modifier.focusRequester(listFocus),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = PlaybackSettingsContent(
                    playerSettings = settings,
                    onShowModeDialog = { dialog = PlaybackDialog.Mode },
                    onShowSourceDialog = { dialog = PlaybackDialog.Source },
                    // The add-on, plugin, pattern and cache-duration pickers are not in the first commit.
                    onShowAddonSelectionDialog = {},
                    onShowPluginSelectionDialog = {},
                    onShowRegexDialog = {},
                    onShowNextEpisodeThresholdModeDialog = { dialog = PlaybackDialog.ThresholdMode },
                    onShowReuseLastLinkCacheDialog = {},
                    onSetPostPlayRecommendationsEnabled = { on -> update { setPostPlayRecommendationsEnabled(on) } },
                    onSetPostPlayMovieThresholdPercent = { v -> update { setPostPlayThreshold(v) } },
                    onSetStreamAutoPlayNextEpisodeEnabled = { on -> update { setStreamAutoPlayNextEpisodeEnabled(on) } },
                    onSetStreamAutoPlayNextEpisodeFallbackEnabled = { on -> update { setNextEpisodeFallbackEnabled(on) } },
                    onSetStreamAutoPlayPreferBingeGroupForNextEpisode = { on -> update { setPreferBingeGroup(on) } },
                    onSetStreamAutoPlayReuseBingeGroup = { on -> update { setReuseBingeGroup(on) } },
                    onSetNextEpisodeThresholdPercent = { v -> update { setNextEpisodeThresholdPercent(v) } },
                    onSetNextEpisodeThresholdMinutesBeforeEnd = { v -> update { setNextEpisodeThresholdMinutes(v) } },
                    onSetStreamAutoPlayTimeoutSeconds = { v -> update { setStreamAutoPlayTimeout(v) } },
                    onSetReuseLastLinkEnabled = { on -> update { setStreamReuseLastLinkEnabled(on) } },
                    onSetStillWatchingEnabled = { on -> update { setStillWatchingEnabled(on) } },
                    onSetStillWatchingEpisodeThreshold = { v -> update { setStillWatchingEpisodeThreshold(v) } },
                    engineSettings = AutoplayConfig(settings.playerPreference, settings.internalPlayerEngine),
                    onOpenPlayerPicker = { dialog = PlaybackDialog.Player },
                    playerEngineState = focusIndex,
                    onSetForwardSubtitles = { on -> update { setExternalPlayerForwardSubtitles(on) } },
                    onSetSendSkipSegments = { on -> update { setExternalPlayerSendSkipSegments(on) } },
                    onSetInternalPlayerEngine = { dialog = PlaybackDialog.Engine },
                    onSetAutoSwitchOnError = { on -> update { setAutoSwitchOnError(on) } },
                    onSetShowLoadingStatus = { on -> update { setShowLoadingStatus(on) } },
                ),
            )
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { listFocus.requestFocus() }
        }
    }
}

/** The choice list [dialog] names; each choice is written to the store through [update]. */
@Composable
private fun PlaybackChoices(
    dialog: PlaybackDialog,
    settings: PlayerSettings,
    update: (suspend PlayerSettingsStore.() -> Unit) -> Unit,
    close: () -> Unit,
) {
    when (dialog) {
        PlaybackDialog.Player -> SettingsChoiceList(
            stringResource(R.string.stream_player_picker_title), PlayerType.entries, settings.playerPreference,
            { playerLabel(it) }, { t -> update { setPlayerPreference(t) } }, close,
        )
        PlaybackDialog.Engine -> SettingsChoiceList(
            stringResource(R.string.playback_internal_player_engine), PlaybackEngine.entries, settings.internalPlayerEngine,
            { it.name }, { e -> update { setInternalPlayerEngine(e) } }, close,
        )
        PlaybackDialog.Mode -> SettingsChoiceList(
            stringResource(R.string.autoplay_stream_selection), AutoPlayMode.entries, settings.streamAutoPlayMode,
            { modeLabel(it) }, { m -> update { setAutoPlayMode(m) } }, close,
        )
        // A plugin-only scope is offered as the installed add-ons, as the source row shows it.
        PlaybackDialog.Source -> SettingsChoiceList(
            stringResource(R.string.autoplay_allowed_addons),
            listOf(PlaybackStreamState.ALL, PlaybackStreamState.INSTALLED_ADDONS_ONLY), settings.streamAutoPlaySource,
            { sourceLabel(it) }, { s -> update { setStreamAutoPlaySource(s) } }, close,
        )
        PlaybackDialog.ThresholdMode -> SettingsChoiceList(
            stringResource(R.string.autoplay_threshold_mode), NextEpisodeThresholdMode.entries, settings.nextEpisodeThresholdMode,
            { thresholdModeLabel(it) }, { m -> update { setNextEpisodeThresholdMode(m) } }, close,
        )
    }
}

@Composable
private fun playerLabel(type: PlayerType) =
    stringResource(if (type == PlayerType.INTERNAL) R.string.stream_player_internal else R.string.stream_player_external)

@Composable
private fun modeLabel(mode: AutoPlayMode) = stringResource(
    when (mode) {
        AutoPlayMode.MANUAL -> R.string.autoplay_mode_manual
        AutoPlayMode.FIRST_STREAM -> R.string.autoplay_mode_first
        AutoPlayMode.REGEX_MATCH -> R.string.autoplay_mode_regex
    }
)

@Composable
private fun sourceLabel(source: PlaybackStreamState) =
    stringResource(if (source == PlaybackStreamState.ALL) R.string.stream_filter_all else R.string.autoplay_all_addons)

@Composable
private fun thresholdModeLabel(mode: NextEpisodeThresholdMode) =
    stringResource(if (mode == NextEpisodeThresholdMode.PERCENTAGE) R.string.autoplay_threshold_pct else R.string.autoplay_threshold_min)

/** A toggle row that reports its place to the list's focus index when it takes focus. */
@Composable
private fun PlaybackToggleRow(title: Int, subtitle: Int, checked: Boolean, index: Int, onFocused: (Int) -> Unit, onCheckedChange: (Boolean) -> Unit) {
    AdvancedToggleRow(stringResource(title), stringResource(subtitle), checked, Modifier.onFocusChanged { if (it.isFocused) onFocused(index) }) {
        onCheckedChange(!checked)
    }
}

/** A row that shows its value and opens its choices on select. */
@Composable
private fun PlaybackValueRow(title: String, value: String, index: Int, onFocused: (Int) -> Unit, onClick: () -> Unit) {
    AdvancedToggleRow(title, value, null, Modifier.onFocusChanged { if (it.isFocused) onFocused(index) }, onClick = onClick)
}

/** A row whose value LEFT and RIGHT step by [step] within [min]..[max]. */
@Composable
private fun PlaybackStepperRow(title: String, valueText: String, value: Int, min: Int, max: Int, step: Int, index: Int, onFocused: (Int) -> Unit, onValueChange: (Int) -> Unit) {
    AdvancedToggleRow(
        title, valueText, null,
        Modifier.onFocusChanged { if (it.isFocused) onFocused(index) }.onKeyEvent { event ->
            val delta = when (event.key) {
                Key.DirectionLeft -> -step
                Key.DirectionRight -> step
                else -> return@onKeyEvent false
            }
            if (event.type == KeyEventType.KeyDown) {
                val next = (value + delta).coerceIn(min, max)
                if (next != value) onValueChange(next)
            }
            true
        },
    ) {}
}

private fun half(value: Int): String = if (value % 2 == 0) "${value / 2}" else "${value / 2}.5"

@Composable
fun StreamPlayerChoiceItem(settings: AutoplayConfig, onOpenPicker: () -> Unit, focusIndexState: MutableState<Int>) =
    PlaybackValueRow(stringResource(R.string.stream_player_picker_title), playerLabel(settings.playerPreference), 0, { focusIndexState.value = it }, onOpenPicker)

@Composable
fun ExternalPlayerForwardSubtitlesItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, focusIndexState: MutableState<Int>) =
    PlaybackToggleRow(R.string.playback_external_forward_subtitles, R.string.playback_external_forward_subtitles_sub,
        playerSettings.externalPlayerForwardSubtitles, 1, { focusIndexState.value = it }, onCheckedChange)

@Composable
fun ExternalPlayerSendSkipSegmentsItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, focusIndexState: MutableState<Int>) =
    PlaybackToggleRow(R.string.playback_external_send_skip_segments, R.string.playback_external_send_skip_segments_sub,
        playerSettings.externalPlayerSendSkipSegments, 2, { focusIndexState.value = it }, onCheckedChange)

@Composable
fun InternalPlayerEngineItem(settings: AutoplayConfig, onClick: () -> Unit, playerSettings: PlayerSettings, focusIndexState: MutableState<Int>) =
    PlaybackValueRow(stringResource(R.string.playback_internal_player_engine), settings.internalPlayerEngine.name, 3, { focusIndexState.value = it }, onClick)

@Composable
fun AutoSwitchOnErrorToggleItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, focusIndexState: MutableState<Int>) =
    PlaybackToggleRow(R.string.playback_auto_switch_internal_player_on_error, R.string.playback_auto_switch_internal_player_on_error_sub,
        playerSettings.autoSwitchOnError, 4, { focusIndexState.value = it }, onCheckedChange)

@Composable
fun ReuseLastLinkItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_reuse_last_link, R.string.autoplay_reuse_last_link_sub, playerSettings.streamReuseLastLinkEnabled, 5, onItemFocused, onCheckedChange)

@Composable
fun ReuseLastLinkCacheItem(playerSettings: PlayerSettings, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(stringResource(R.string.autoplay_last_link_cache), "${playerSettings.cacheHours} h", 6, onItemFocused, onClick)

@Composable
fun AutoPlayModeItem(playerSettings: PlayerSettings, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(stringResource(R.string.autoplay_stream_selection), modeLabel(playerSettings.streamAutoPlayMode), 7, onItemFocused, onClick)

@Composable
fun AutoPlayTimeoutItem(playerSettings: PlayerSettings, onValueChange: (Int) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackStepperRow(stringResource(R.string.autoplay_timeout_title), "${playerSettings.streamAutoPlayTimeout} s",
        playerSettings.streamAutoPlayTimeout, 2, 6, 1, 8, onItemFocused, onValueChange)

@Composable
fun PostPlayRecommendationsItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_post_play_recommendations, R.string.autoplay_post_play_recommendations_sub,
        playerSettings.postPlayRecommendationsEnabled, 9, onItemFocused, onCheckedChange)

@Composable
fun PostPlayMovieThresholdItem(playerSettings: PlayerSettings, onValueChange: (Int) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackStepperRow(stringResource(R.string.autoplay_post_play_movie_threshold), "${playerSettings.postPlayRecommendationThreshold}%",
        playerSettings.postPlayRecommendationThreshold, 80, 100, 1, 10, onItemFocused, onValueChange)

@Composable
fun AutoPlayNextEpisodeItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_next_episode, R.string.autoplay_next_episode_sub, playerSettings.streamAutoPlayNextEpisodeEnabled, 11, onItemFocused, onCheckedChange)

@Composable
fun AutoPlayNextEpisodeFallbackItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_next_episode_fallback, R.string.autoplay_next_episode_fallback_sub,
        playerSettings.nextEpisodeFallbackEnabled, 12, onItemFocused, onCheckedChange)

@Composable
fun StillWatchingEnabledItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.still_watching_setting_title, R.string.still_watching_setting_sub, playerSettings.stillWatchingEnabled, 13, onItemFocused, onCheckedChange)

@Composable
fun StillWatchingThresholdItem(playerSettings: PlayerSettings, onValueChange: (Int) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackStepperRow(stringResource(R.string.still_watching_threshold_title), "${playerSettings.stillWatchingEpisodeThreshold}",
        playerSettings.stillWatchingEpisodeThreshold, 1, 10, 1, 14, onItemFocused, onValueChange)

@Composable
fun PreferBingeGroupItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_prefer_binge_group, R.string.autoplay_prefer_binge_group_sub,
        playerSettings.streamAutoPlayPreferBingeGroupForNextEpisode, 15, onItemFocused, onCheckedChange)

@Composable
fun ReuseBingeGroupItem(playerSettings: PlayerSettings, onCheckedChange: (Boolean) -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackToggleRow(R.string.autoplay_reuse_binge_group, R.string.autoplay_reuse_binge_group_sub,
        playerSettings.streamAutoPlayReuseBingeGroup, 16, onItemFocused, onCheckedChange)

@Composable
fun NextEpisodeThresholdModeItem(playerSettings: PlayerSettings, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(stringResource(R.string.autoplay_threshold_mode), thresholdModeLabel(playerSettings.nextEpisodeThresholdMode), 17, onItemFocused, onClick)

/** Half steps, as the store keeps them: 97..100 % before the end, or 0..3.5 minutes before it. */
@Composable
fun NextEpisodeThresholdValueItem(
    playerSettings: PlayerSettings,
    onSetPercent: (Int) -> Unit,
    onItemFocused: (Int) -> Unit,
    onSetMinutesBeforeEnd: (Int) -> Unit,
) {
    if (playerSettings.nextEpisodeThresholdMode == NextEpisodeThresholdMode.PERCENTAGE) {
        val value = (2.0f * playerSettings.movieThresholdPercent).roundToInt()
        PlaybackStepperRow(stringResource(R.string.autoplay_threshold_pct_title), "${half(value)}%", value, 194, 200, 1, 18, onItemFocused, onSetPercent)
    } else {
        val value = (2.0f * playerSettings.skipSegmentsPercent).roundToInt()
        PlaybackStepperRow(stringResource(R.string.autoplay_threshold_min_title), "${half(value)} min", value, 0, 7, 1, 18, onItemFocused, onSetMinutesBeforeEnd)
    }
}

@Composable
fun AutoPlaySourceScopeItem(source: PlaybackStreamState, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(stringResource(R.string.autoplay_allowed_addons), sourceLabel(source), 19, onItemFocused, onClick)

@Composable
fun AllowedAddonsItem(playerSettings: PlayerSettings, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(
        stringResource(R.string.autoplay_allowed_addons),
        if (playerSettings.streamAutoPlayAddons.isEmpty()) stringResource(R.string.autoplay_all_addons) else "${playerSettings.streamAutoPlayAddons.size}",
        20, onItemFocused, onClick,
    )

@Composable
fun RegexPatternItem(playerSettings: PlayerSettings, onClick: () -> Unit, onItemFocused: (Int) -> Unit) =
    PlaybackValueRow(
        stringResource(R.string.autoplay_regex_title),
        playerSettings.streamAutoPlayRegex.ifEmpty { stringResource(R.string.autoplay_regex_placeholder) },
        21, onItemFocused, onClick,
    )

@Composable
fun ShowLoadingStatusToggleItem(settings: PlayerSettings, onToggle: (Boolean) -> Unit, focusIndexState: MutableState<Int>) =
    PlaybackToggleRow(R.string.playback_show_loading_status, R.string.playback_show_loading_status_sub,
        settings.showPlayerLoadingStatus, 22, { focusIndexState.value = it }, onToggle)
