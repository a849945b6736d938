/*
 * Draws an icon inside a surface: kind 0 passes no modifier, and any other kind sizes the icon to
 * the theme's iconSize token.
 */
package app.player


import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.dispatch.SurfaceScope
import app.icons.ImageVector
import androidx.compose.runtime.Composer
import app.theme2.ThemeTokens
import androidx.compose.foundation.layout.size
import ui.theme.AnimatedIconBox

class IconButtonContent(val icon: ImageVector, val kind: Int) : Function3<SurfaceScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: SurfaceScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> AnimatedIconBox.icon(icon, null, null, 0L, composer, 48, 12)
            else -> {
                // The token is read on each invocation, so the size follows the current theme.
                val iconSize = ThemeTokens.tokens.iconSize
                val modifier = Modifier.size(iconSize)
                AnimatedIconBox.icon(icon, null, modifier, 0L, composer, 48, 8)
            }
        }
    }
}
