/*
 * Draws one status row made of a leading icon, a title and subtitle column, and a trailing icon,
 * all faded together by contentAlpha. The caller supplies the texts, the icon and the flags.
 * isLoading is read as state, so the row recomposes when loading changes.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Composable
fun ColumnScope.StatusCardContent(
    title: String,
    subtitle: String,
    icon: ImageVector,
    isLoading: androidx.compose.runtime.State<Boolean>,
    highlight: Boolean,
    contentAlpha: Float,
) {
    val theme = app.theme2.ThemeTokens.theme
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = theme.sm),
    ) {
        // The leading icon takes the focus color only while loading and highlighted; for example,
        // loading without highlight stays textSecondary.
        val iconColor = if (isLoading.value && highlight) Colors.focus else Colors.textSecondary
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconColor.copy(alpha = contentAlpha),
        )
        Spacer(Modifier.width(theme.lg))
        // weight(1f) gives the text column all the width left after the icons, which keeps the
        // trailing icon at the right edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                color = Colors.textPrimary.copy(alpha = contentAlpha),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(theme.xs))
            // The subtitle may wrap to three lines before it is ellipsized, while the title is cut
            // off at one line.
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = Colors.textSecondary.copy(alpha = contentAlpha),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }

        // Both icons have null content descriptions, so accessibility services read only the two
        // texts.
        Icon(
            imageVector = StatusIcons.trailing(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Colors.textSecondary.copy(alpha = contentAlpha),
        )
    }
}
