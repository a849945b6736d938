/*
 * Returns a lazy-list item lambda that draws an accent bar inside a centered box whose height is
 * phase in dp, with the bar pushed left by half of scale. The accent colour is read from
 * LocalThemeColors when the item composes, at 0.9 alpha.
 */
package app.ui.detail2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme2.LocalThemeColors
import app.theme2.ThemeTokens

/**
 * Nothing is drawn until the returned lambda runs in an item scope; e.g. phase 120 and scale 16
 * give a 120dp box whose 72dp bar sits 8dp left of centre.
 */
internal fun CardItemContent(
    phase: Float,
    scale: Float,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.height(phase.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Accent bar shifted left by half of the given spacing
        Box(
            modifier = Modifier
                .width(ThemeTokens.lineWidth)
                .height(72.dp)
                .offset(x = (-scale / 2).dp)
                .background(LocalThemeColors.current.accent.copy(alpha = 0.9f), RectangleShape),
        )
    }
}
