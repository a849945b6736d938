package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ExperienceMode
import theme.AppDimens
import theme.LocalAppColors

/**
 * The advanced category: crash reports, playback issue reports and the player's stats HUD, each a
 * switch over [SettingsViewModel2], which writes its store and shows what the store reads back; and
 * the way back to the essential experience.
 */
@Composable
fun AdvancedSettingsContent(
    focusRequester: FocusRequester?,
    viewModel: SettingsViewModel2?,
    experienceModeViewModel: ExperienceModeViewModel,
) {
    val settings = viewModel ?: hiltViewModel<SettingsViewModel2>()
    val state by settings.state.collectAsStateWithLifecycle()
    // The dialog state is not saveable, so the dialog closes on recreation.
    var showSwitchDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
    ) {
        SettingsDetailHeader(stringResource(R.string.settings_advanced), stringResource(R.string.settings_advanced_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.advanced_sentry_reports),
                        stringResource(R.string.advanced_sentry_reports_subtitle),
                        state.sentryEnabled,
                        if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                    ) { settings.onEvent(SetSentryEnabled(!state.sentryEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.advanced_playback_issue_reports),
                        stringResource(R.string.advanced_playback_issue_reports_subtitle),
                        state.playbackIssueReportsEnabled,
                        Modifier,
                    ) { settings.onEvent(SetPlaybackIssueReportsEnabled(!state.playbackIssueReportsEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.advanced_player_stats_hud),
                        stringResource(R.string.advanced_player_stats_hud_subtitle),
                        state.playerStatsHudEnabled,
                        Modifier,
                    ) { settings.onEvent(SetPlayerStatsHudEnabled(!state.playerStatsHudEnabled)) }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.experience_mode_switch_to_essential),
                        stringResource(R.string.experience_mode_switch_to_essential_subtitle),
                        null,
                        Modifier,
                    ) { showSwitchDialog = true }
                }
            }
        }
    }
    if (showSwitchDialog) {
        ExperienceModeSwitchDialog(
            ExperienceMode.ESSENTIAL,
            { experienceModeViewModel.setMode(ExperienceMode.ESSENTIAL) },
            { showSwitchDialog = false }
        )
    }
}

/** A row that toggles on select; [checked] null is a plain action row. */
@Composable
internal fun AdvancedToggleRow(title: String, subtitle: String?, checked: Boolean?, modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        // The switch takes no input of its own, so the row carries its on/off state.
        modifier = modifier.fillMaxWidth().semantics { if (checked != null) toggleableState = ToggleableState(checked) },
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colors.surface,
            contentColor = colors.textPrimary,
            focusedContainerColor = colors.textPrimary,
            focusedContentColor = colors.background,
        ),
        scale = ClickableSurfaceDefaults.scale(1.02f),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 16.sp)
                if (!subtitle.isNullOrEmpty()) Text(subtitle, fontSize = 12.sp)
            }
            // The row takes the select; the switch only shows the state.
            if (checked != null) Switch(checked = checked, onCheckedChange = null)
        }
    }
}
