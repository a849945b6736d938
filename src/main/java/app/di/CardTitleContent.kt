/*
 * Draws a card's title row inside a column: an avatar in a fixed-size centred box, a fixed gap,
 * then the title text filling the rest of the row. The alpha is applied to the title only, not to
 * the avatar.
 */
package app.di

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.tv.material3.MaterialTheme
import app.profile.ProfileAvatar
import app.theme2.AppSpacing
import app.theme2.ThemeColors
import app.ui.text.TitleText

class CardTitleContent(
    private val text: String,
    private val textStyle: ThemeColors,
    private val alpha: Float,
    private val contentDescription: String,
    private val subtitleText: String
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val spacing = AppSpacing
        // The horizontal padding is large minus small spacing, and the vertical padding is medium
        // plus small spacing, despite the names of these locals.
        val textStart = spacing.large - spacing.small
        val textTrailing = spacing.medium + spacing.small
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = textStart, vertical = textTrailing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(CardAvatarSize), contentAlignment = Alignment.Center) {
                // The avatar receives the same text as the title, plus the content description and
                // subtitle.
                ProfileAvatar(text, contentDescription, Modifier, CardAvatarSize, subtitleText, false)
            }
            Spacer(Modifier.width(CardAvatarSpacing))
            // Copied to a local because inside graphicsLayer the name alpha means the layer
            // scope's own property, so assigning the class field by name would not work.
            val cardAlpha = alpha
            // weight(1f) lets the title take whatever width the avatar box and spacer leave.
            TitleText(
                text,
                textStyle.card.title,
                Modifier.weight(1f).graphicsLayer { alpha = cardAlpha },
                MaterialTheme.typography.titleLarge.copy(fontWeight = j3.t_2.j)
            )
        }
    }
}
