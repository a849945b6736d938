package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.Addon

/**
 * One installed add-on: its name, version and description. [pinned] is the plain header form (no
 * focus, no click); otherwise it is a focusable card whose click is [onClick], and a switched-off
 * add-on ([enabled] false) is drawn dimmed.
 */
@Composable
fun AddonDetails(
    addon: Addon,
    pinned: Boolean,
    selected: Boolean = false,
    enabled: Boolean = addon.enabled,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onFocus: (FocusRequester) -> Unit = {},
    isLoading: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val colors = ThemeWrapper.ColorsLocal.current
    val body = @Composable {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    addon.displayName,
                    color = if (enabled) colors.textPrimary else colors.textSecondary,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                addon.description?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 2,
                        overflow = TextOverflow.Ellipsis)
                }
            }
            Spacer(Modifier.width(12.dp))
            // The version, or the busy note while the add-on's manifest is being read.
            Text(if (isLoading) "…" else addon.version.orEmpty(), color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall)
        }
    }
    if (pinned) {
        body()
        return
    }
    Surface(
        selected = selected,
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) onFocus(focusRequester) },
    ) { body() }
}
