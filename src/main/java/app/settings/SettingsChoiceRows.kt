package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.teltavan.tv.R
import theme.LocalAppColors

/** One choice of a settings list; the chosen one carries a described check. */
@Composable
internal fun SettingsChoiceRow(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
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
            Text(label, fontSize = 16.sp, modifier = Modifier.weight(1f))
            if (selected) Icon(Icons.Rounded.Check, contentDescription = stringResource(R.string.appearance_choice_selected), modifier = Modifier.size(20.dp))
            else Spacer(Modifier.size(20.dp))
        }
    }
}

/**
 * A list of choices in the panel, the current one marked, focus on the first; selecting one writes
 * it and closes, BACK closes. It takes the rows' place rather than opening a window of its own,
 * which the keys sent to the activity would not reach.
 */
@Composable
internal fun <T> SettingsChoiceList(
    title: String,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    BackHandler(onBack = onDismiss)
    val first = remember { FocusRequester() }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = LocalAppColors.current.textPrimary, fontSize = 20.sp)
        options.forEachIndexed { index, option ->
            SettingsChoiceRow(label(option), option == selected, if (index == 0) Modifier.focusRequester(first) else Modifier) {
                onSelect(option)
                onDismiss()
            }
        }
    }
    LaunchedEffect(Unit) { runCatching { first.requestFocus() } }
}

/** An enum's name as a label: IN_SIDEBAR -> "In Sidebar". */
internal fun Enum<*>.choiceLabel() = name.split('_').joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) }
