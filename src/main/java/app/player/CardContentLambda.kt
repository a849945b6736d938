/*
 * Builds the composable body of one language option card as a lambda held by an instance, so the
 * option and its two text colors are given once and `content` is reused as the card's column
 * content. The row splits into a weighted text column and a trailing check mark. `option.selected`
 * is read once and drives both the icon's selected state and whether the check appears.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper

class CardContentLambda(
    val option: LanguageOption,
    val titleColor: Color,
    val subtitleColor: Color,
) {

    // Card body: icon, title and optional subtitle, with a check mark when the option is selected
    val content: @Composable ColumnScope.() -> Unit = {
        val selected = option.selected
        Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeTokens.cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the check icon, so the
            // check mark stays at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                OptionIcon(option.icon, selected)
                Text(
                    option.title,
                    color = titleColor,
                    style = MaterialTheme.typography.bodyLarge,
                )
                val subtitle = option.subtitle
                // Null, empty and whitespace-only subtitles are all skipped, so a subtitle of "  "
                // adds no blank line and no extra 6.dp gap.
                if (!subtitle.isNullOrBlank()) {
                    Text(
                        subtitle,
                        color = subtitleColor,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            if (selected) {
                // The null contentDescription marks the check as decoration, and its tint comes
                // from the accent color of the current local theme.
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    tint = ThemeWrapper.ColorsLocal.current.accent,
                )
            }
        }
    }
}
