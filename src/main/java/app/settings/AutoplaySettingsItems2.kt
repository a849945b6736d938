/*
 * Renders one autoplay settings row, chosen by index, and turns the matching PlayerSettings value
 * into the row's display label. Every row passes the same onOpenDialog and focusState to
 * SettingsRow, so the row itself does not say which dialog opens. The labels come from string
 * resources, except for the addon count.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.browse.ComponentsKt
import app.ui7.MediaUtils
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings

@Composable
fun AutoplaySettingsItems2(
    settings: PlayerSettings,
    onOpenDialog: () -> Unit,
    focusState: AutoplayFocusState,
    index: Int,
) {
    // Indices 0 to 3 map to threshold mode, allowed addons, regex and last-link cache. Any other
    // index, including negatives or 4 and above, falls through to the stream-selection row.
    when (index) {
        0 -> {
            // This matches on the enum ordinal rather than the constant, so reordering the enum's
            // entries changes which label shows. Any ordinal above 1 throws.
            val label3 = when (settings.thresholdMode.ordinal) {
                0 -> stringResource(R.string.autoplay_threshold_pct)
                1 -> stringResource(R.string.autoplay_threshold_min)
                else -> throw NoWhenBranchMatchedException()
            }
            SettingsRow(
                icon = MediaUtils.tuneIcon,
                title = stringResource(R.string.autoplay_threshold_mode),
                value = label3,
                action = onOpenDialog,
                focusState = focusState,
            )
        }
        1 -> {
            // An empty allowed set is shown as all addons, not as none. Otherwise the count is
            // shown: for example, three addons gives "3 selected", which is hard-coded text rather
            // than a string resource.
            val addonsLabel = if (settings.allowedAddons.isEmpty()) stringResource(R.string.autoplay_all_addons) else "${settings.allowedAddons.size} selected"
            SettingsRow(
                icon = MediaUtils.addonsIcon,
                title = stringResource(R.string.autoplay_allowed_addons),
                value = addonsLabel,
                action = onOpenDialog,
                focusState = focusState,
            )
        }
        2 -> {
            // A pattern of only whitespace counts as blank and shows the placeholder. Otherwise
            // the raw pattern is shown unchanged.
            val placeholder = stringResource(R.string.autoplay_regex_placeholder)
            val pattern = settings.regexPattern
            SettingsRow(
                icon = MediaUtils.tuneIcon,
                title = stringResource(R.string.autoplay_regex_title),
                value = if (pattern.isBlank()) placeholder else pattern,
                action = onOpenDialog,
                focusState = focusState,
            )
        }
        3 -> {
            SettingsRow(
                icon = MediaUtils.tuneIcon,
                title = stringResource(R.string.autoplay_last_link_cache),
                value = lastLinkCacheLabel(settings.lastLinkCacheDuration),
                action = onOpenDialog,
                focusState = focusState,
            )
        }
        else -> {
            // Ordinals 0, 1 and 2 map to manual, first and regex, and any higher ordinal throws.
            val label2 = when (settings.streamSelectionMode.ordinal) {
                0 -> stringResource(R.string.autoplay_mode_manual)
                1 -> stringResource(R.string.autoplay_mode_first)
                2 -> stringResource(R.string.autoplay_mode_regex)
                else -> throw NoWhenBranchMatchedException()
            }
            SettingsRow(
                icon = ComponentsKt.playArrowIcon,
                title = stringResource(R.string.autoplay_stream_selection),
                value = label2,
                action = onOpenDialog,
                focusState = focusState,
            )
        }
    }
}
