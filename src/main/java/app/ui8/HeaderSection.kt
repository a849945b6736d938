package app.ui8

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import androidx.tv.material3.Text

/**
 * A status button's label (StatusButton): a busy marker while the option loads, then the text in [color].
 * The source form of the compiled HeaderSectionLambda beside it; the marker takes the border colour when
 * focused or selected, else the secondary text colour.
 */
@Composable
fun HeaderSection(showIndicator: Boolean, active: Boolean, text: String, color: Color, focusedState: MutableState<Boolean>) {
    Row(horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.sm), verticalAlignment = Alignment.CenterVertically) {
        if (showIndicator) {
            val colors = ThemeWrapper.ColorsLocal.current
            val indicatorColor = if (!focusedState.value && !active) colors.textSecondary else colors.border
            CircularProgressIndicator(Modifier.size(14.dp), color = indicatorColor, strokeWidth = 2.dp)
        }
        Text(text, color = color, style = ThemeWrapper.TypographyLocal.current.body)
    }
}
