/*
 * Draws one settings card row: a text column on the left and the ToggleIndicator on the right,
 * kept apart by a fixed gap. The constructor values are read on each invoke. Alpha fades the title
 * and subtitle together. Highlighted and compact go unchanged to the indicator, and the text does
 * not depend on them. The title always takes one line, and the subtitle appears only when it has
 * visible text.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import theme.AppSpacing
import theme.LocalAppColors

// Content of a settings card: title with an optional subtitle, followed by the trailing indicator.
class CardContentLambda(
    val highlighted: Boolean,
    val compact: Boolean,
    val alpha: Float,
    val title: String,
    val subtitle: String?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val spacing = AppSpacing
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text column only the width left after the spacer and indicator
            // are measured, so a long title is cut with an ellipsis instead of pushing the
            // indicator out of the row.
            Column(modifier = Modifier.weight(1f)) {
                val styles = MaterialTheme.typography
                val colors = LocalAppColors.current
                Text(
                    text = title,
                    color = colors.primary.copy(alpha = alpha),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = styles.bodyLarge
                )
                // A null, empty or whitespace-only subtitle skips both the spacer and the text, so
                // a card with only a title has no extra gap below it.
                if (!subtitle.isNullOrBlank()) {
                    Spacer(Modifier.height(spacing.small))
                    Text(
                        text = subtitle,
                        color = colors.muted.copy(alpha = alpha),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = styles.bodySmall
                    )
                }
            }
            // Keeps at least spacing.medium between the text and the indicator, even when
            // SpaceBetween has no free space left.
            Spacer(Modifier.width(spacing.medium))
            ToggleIndicator(highlighted, compact)
        }
    }
}
