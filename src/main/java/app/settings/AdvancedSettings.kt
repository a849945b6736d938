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
import androidx.compose.runtime.currentComposer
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
 * The advanced category: the first commit's section of three switches (crash reports, playback
 * issue reports, the player's stats HUD) over [SettingsViewModel2], the crash reports' dialog its
 * first switch opens, and the way back to the essential experience.
 */
@Composable
fun AdvancedSettingsContent(
    focusRequester: FocusRequester?,
    viewModel: SettingsViewModel2?,
    experienceModeViewModel: ExperienceModeViewModel,
) {
    val settings = viewModel ?: hiltViewModel<SettingsViewModel2>()
    val state = settings.state.collectAsStateWithLifecycle()
    // The crash reports' switch sets this; the dialog turns them over or keeps them.
    val sentryDialog = remember { mutableStateOf<Any?>(false) }
    // The dialog state is not saveable, so the dialog closes on recreation.
    var showSwitchDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
    ) {
        SettingsDetailHeader(stringResource(R.string.settings_advanced), stringResource(R.string.settings_advanced_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The requester sits on the list, whose first switch then takes the focus.
            LazyColumn(
                if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                item { AdvancedSettingsContent(settings, state, sentryDialog, 1).invoke(this, currentComposer, 0) }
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
    if (sentryDialog.value == true) {
        val enabled = state.value.sentryEnabled
        SettingsConfirmDialog(
            stringResource(R.string.sentry_help_title),
            stringResource(R.string.sentry_help_body),
            stringResource(if (enabled) R.string.sentry_turn_off else R.string.sentry_turn_on),
            stringResource(if (enabled) R.string.sentry_keep_enabled else R.string.action_cancel),
            { settings.onEvent(SetSentryEnabled(!enabled)) },
            { sentryDialog.value = false }
        )
    }
    if (showSwitchDialog) {
        ExperienceModeSwitchDialog(
            ExperienceMode.ESSENTIAL,
            { experienceModeViewModel.setMode(ExperienceMode.ESSENTIAL) },
            { showSwitchDialog = false }
        )
    }
}

// The first commit's section reads the state's flags under these names.
val AdvancedSettingsUiState.sentryReports: Boolean get() = sentryEnabled
val AdvancedSettingsUiState.playbackIssueReports: Boolean get() = playbackIssueReportsEnabled
val AdvancedSettingsUiState.playerStatsHud: Boolean get() = playerStatsHudEnabled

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
