package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ExperienceMode
import theme.LocalAppColors

/** The essential mode's prompt to switch to advanced; select opens the confirmation. */
@Composable
fun SwitchToAdvancedCard(focusRequester: FocusRequester?, onClick: () -> Unit) {
    ExperienceModeButton(
        stringResource(R.string.experience_mode_switch_to_advanced),
        stringResource(R.string.experience_mode_switch_to_advanced_subtitle),
        if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
        onClick,
    )
}

/** Confirms a switch to [mode]: confirm runs [onConfirm] and then [onDismiss]; cancel only dismisses. */
@Composable
fun ExperienceModeSwitchDialog(mode: ExperienceMode, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val essential = mode == ExperienceMode.ESSENTIAL
    SettingsConfirmDialog(
        stringResource(if (essential) R.string.experience_mode_switch_to_essential else R.string.experience_mode_switch_to_advanced),
        stringResource(if (essential) R.string.experience_mode_switch_to_essential_subtitle else R.string.experience_mode_switch_to_advanced_subtitle),
        stringResource(R.string.action_apply),
        stringResource(R.string.action_cancel),
        onConfirm,
        onDismiss,
    )
}

/** A dialog asking before a change: confirm (focused first) runs [onConfirm] and then [onDismiss]; cancel only dismisses. */
@Composable
fun SettingsConfirmDialog(title: String, body: String, confirmLabel: String, cancelLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val confirmFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.width(420.dp).background(LocalAppColors.current.background, RoundedCornerShape(16.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(title, color = LocalAppColors.current.textPrimary, fontSize = 20.sp)
            Text(body, color = LocalAppColors.current.textSecondary, fontSize = 14.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                ExperienceModeButton(confirmLabel, null, Modifier.focusRequester(confirmFocus)) { onConfirm(); onDismiss() }
                ExperienceModeButton(cancelLabel, null, Modifier, onDismiss)
            }
        }
    }
    LaunchedEffect(Unit) { runCatching { confirmFocus.requestFocus() } }
}

@Composable
private fun ExperienceModeButton(title: String, subtitle: String?, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colors.surface,
            contentColor = colors.textPrimary,
            focusedContainerColor = colors.textPrimary,
            focusedContentColor = colors.background,
        ),
        scale = ClickableSurfaceDefaults.scale(1.02f),
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, fontSize = 16.sp)
            if (subtitle != null) Text(subtitle, fontSize = 13.sp)
        }
    }
}
