/*
 * Draws one centred row for a playback speed option inside a card: a text label, and a check icon
 * only when the option is selected.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dispatch.CardScope
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper.ColorsLocal
import app.ui.status.checkIcon
import com.teltavan.tv.R
import androidx.compose.material3.Icon
import ui.theme.Text
import ui.theme.TypographyLocal

@Composable
fun CardScope.SpeedCardContent(speed: Float, selected: Boolean) {
    val theme = ThemeTokens.theme
    Row(
        modifier = Modifier.fillMaxWidth().padding(theme.lg),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exactly 1f shows the localized normal label; other speeds use Float's string form, so
        // 1.5f shows "1.5x" and 2f shows "2.0x".
        val label = if (speed == 1f) stringResource(R.string.player_speed_normal) else "${speed}x"
        // Selected text takes the theme background color and unselected text the muted one.
        Text(
            text = label,
            color = if (selected) ColorsLocal.current.background else ColorsLocal.current.muted,
            style = TypographyLocal.current.bodyLarge
        )
        if (selected) {
            // The icon is sized by theme.xl and tinted with the card color, and its content
            // description marks the item as selected for accessibility.
            Icon(
                imageVector = checkIcon,
                contentDescription = stringResource(R.string.cd_selected),
                modifier = Modifier.size(theme.xl),
                tint = ColorsLocal.current.card
            )
        }
    }
}
