package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// The theme as the HTTP providers' built-in card (app.ui4.ProviderCardContent) reads it: its locals,
// the accent, the card's corner and the border's stroke.

object ThemeLocals {
    @JvmField val LocalColors = ColorsLocal.local
    @JvmField val LocalBorderStyle = staticCompositionLocalOf { BorderStyle() }
    /** Read as the theme's ThemeColors (app.profile.lock.ProfileTransition): the theme's own local. */
    @JvmField val LocalThemeColors = app.theme2.ThemeWrapper.ColorsLocal
}

/** A border's stroke from a packed colour and a width in dp. */
class BorderStyle {
    fun stroke(color: Long, width: Float): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
}

class AppPalette(@JvmField val accent: Long) {
    companion object {
        /** The theme's focus colour, as the rows' focus rings take it. */
        @JvmField val DEFAULT = AppPalette(app.theme2.ArgbColors.focus)
    }
}

class AppDimensValues(@JvmField val cornerRadius: Float)
