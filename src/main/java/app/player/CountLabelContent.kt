/*
 * Draws one full-width row holding a single-line label and, when the item's count is positive, a
 * small gap followed by a stream count badge that is told about right-to-left layout. Colour comes
 * from the caller, and the vertical padding comes from the theme spacing tokens.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.theme2.ThemeTokens

@Composable
private fun ColumnScope.CountLabelContent(
    text: SelectableItem,
    color: Color,
    rtl: Boolean
) {
    val t = ThemeTokens.theme
    val type = MaterialTheme.typography
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = t.md),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label's weight uses fill = false, so it takes only the width it needs but can
        // shrink. A long label is cut with an ellipsis instead of pushing the count badge off the
        // row.
        Text(
            text = text.label,
            modifier = Modifier.weight(1f, fill = false),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = type.bodyLarge,
        )
        // A count of zero or less leaves out both the spacer and the badge, so the label sits
        // alone in the row.
        if (text.count > 0) {
            Spacer(modifier = Modifier.width(6.dp))
            StreamCount(text.count, rtl)
        }
    }
}
