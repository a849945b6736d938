package theme

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper

/** The theme's colours packed in longs, as code in compiled form reads them (app.ui4.AddonScreenBlock); from app.theme2.ThemeColors. */
class AppColors(colors: ThemeColors) {
    @JvmField val textPrimary = colors.textPrimary.value.toLong()
    @JvmField val textSecondary = colors.textSecondary.value.toLong()
    @JvmField val textHint = colors.textSecondary.copy(alpha = 0.6f).value.toLong()
    @JvmField val highlight = colors.highlight.value.toLong()
    @JvmField val primary = colors.focus.value.toLong()
    @JvmField val surface = colors.surface.value.toLong()
    @JvmField val cardBackground = colors.hover.value.toLong()
}

/** [AppColors] of the theme the app provides (ThemeWrapper.ColorsLocal). */
object ColorsLocal {
    @JvmField
    val local = compositionLocalWithComputedDefaultOf { AppColors(ThemeWrapper.ColorsLocal.currentValue) }
}

/** Vector icons the add-on screen builds once. */
object CachedIcons {
    @JvmField
    var qrCode2Icon: ImageVector? = null
}
