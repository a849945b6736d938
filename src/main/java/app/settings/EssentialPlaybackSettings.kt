package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlayerSettings
import theme.AppDimens
import theme.LocalAppColors

/** The language lists the essential rows open: null is the device's language. */
private val ESSENTIAL_LANGUAGES = listOf(null, "en", "es", "fr", "de", "it", "pt", "ja")

private enum class EssentialDialog { SubtitleLanguage, AudioLanguage }

/**
 * The playback category in the essential experience: autoplay (manual or the first stream), the next
 * episode and the still-watching prompt, then the subtitles and audio section (subtitle language,
 * forced subtitles, audio language). Each toggle runs [BellebexLaunchAction] over the settings it
 * shows, as the first commit's rows do; the rows show what the profile's store reads back.
 */
@Composable
fun EssentialPlaybackSettingsContent(focusRequester: FocusRequester?, viewModel: PlayerSettingsViewModel?) {
    val model = viewModel ?: hiltViewModel<PlayerSettingsViewModel>()
    val settings: PlayerSettings? by model.playerSettingsState.collectAsStateWithLifecycle(null)
    val scope = rememberCoroutineScope()
    var dialog by remember { mutableStateOf<EssentialDialog?>(null) }
    var restoreFocus by remember { mutableStateOf(false) }
    val ownFocus = remember { FocusRequester() }
    val listFocus = focusRequester ?: ownFocus
    val current = settings
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.settings_playback), stringResource(R.string.settings_playback_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            val open = dialog
            // A list takes the rows' place in the panel, as the playback category's lists do.
            if (open != null && current != null) {
                val close = { dialog = null; restoreFocus = true }
                if (open == EssentialDialog.SubtitleLanguage) {
                    SettingsChoiceList(
                        stringResource(R.string.essential_subtitle_language), listOf<String?>("none") + ESSENTIAL_LANGUAGES,
                        current.subtitleStyle.preferredLanguage.takeUnless { current.subtitleStyle.isPreferredLanguageSystemDefault },
                        { languageLabel(it) }, { language -> model.updatePlayerSettings { setSubtitleLanguage(language) } }, close,
                    )
                } else {
                    SettingsChoiceList(
                        stringResource(R.string.essential_audio_language), ESSENTIAL_LANGUAGES,
                        current.preferredAudioLanguage.takeUnless { it == "device" },
                        { languageLabel(it) }, { language -> model.updatePlayerSettings { setPlaytorioPrefAudioLanguage(language) } }, close,
                    )
                }
            } else LazyColumn(modifier = Modifier.focusRequester(listFocus), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                item {
                    val mode = current?.streamAutoPlayMode ?: AutoPlayMode.MANUAL
                    AdvancedToggleRow(
                        stringResource(R.string.autoplay_stream_selection),
                        stringResource(if (mode == AutoPlayMode.MANUAL) R.string.autoplay_mode_manual else R.string.autoplay_mode_first),
                        mode != AutoPlayMode.MANUAL, Modifier, onClick = BellebexLaunchAction(current, scope, model, 0),
                    )
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.autoplay_next_episode), stringResource(R.string.autoplay_next_episode_sub),
                        current?.streamAutoPlayNextEpisodeEnabled == true, Modifier, onClick = BellebexLaunchAction(current, scope, model, 1),
                    )
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.still_watching_setting_title), stringResource(R.string.still_watching_setting_sub),
                        current?.stillWatchingEnabled == true, Modifier, onClick = BellebexLaunchAction(current, scope, model, 2),
                    )
                }
                item {
                    Text(
                        stringResource(R.string.essential_subtitles_and_audio), color = LocalAppColors.current.textSecondary,
                        fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp),
                    )
                }
                item {
                    val style = current?.subtitleStyle
                    AdvancedToggleRow(
                        stringResource(R.string.essential_subtitle_language),
                        // "none" and the system default show their labels; any other code as stored.
                        languageLabel(style?.preferredLanguage?.takeUnless { style.isPreferredLanguageSystemDefault }),
                        null, Modifier,
                    ) { if (current != null) dialog = EssentialDialog.SubtitleLanguage }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.sub_use_forced_subtitles), stringResource(R.string.sub_use_forced_subtitles_desc),
                        current?.subtitleStyle?.useForcedSubtitles == true, Modifier, onClick = BellebexLaunchAction(current, scope, model, 3),
                    )
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.essential_audio_language),
                        languageLabel(current?.preferredAudioLanguage?.takeUnless { it == "device" }),
                        null, Modifier,
                    ) { if (current != null) dialog = EssentialDialog.AudioLanguage }
                }
            }
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { listFocus.requestFocus() }
        }
    }
}

@Composable
private fun languageLabel(language: String?) = when (language) {
    null -> stringResource(R.string.appearance_language_system)
    "none" -> stringResource(R.string.action_none)
    else -> language
}
