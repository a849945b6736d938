/*
 * Provides two icon renderers that prefer an ImageVector over a Painter. They differ in sizing:
 * one uses the theme size for painters, the other uses it for vectors.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import app.theme2.ThemeTokens

@Composable
internal fun IconButtonContent(
    icon: ImageVector?,
    contentDescription: String?,
    painter: Painter?,
) {
    // Vectors are drawn at a fixed 22dp and painters at the theme size; with both null nothing is
    // drawn.
    if (icon != null) {
        Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(22.dp))
    } else if (painter != null) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(ThemeTokens.iconSize))
    }
}

@Composable
internal fun IconButtonContentAlt(
    icon: ImageVector?,
    contentDescription: String?,
    painter: Painter,
) {
    // Sizing is reversed here: vectors use the theme size, painters a fixed 28dp. The painter is
    // non-null, so some icon is always drawn.
    if (icon != null) {
        Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(ThemeTokens.iconSize))
    } else {
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(28.dp))
    }
}
