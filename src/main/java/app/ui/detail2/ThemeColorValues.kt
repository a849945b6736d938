package app.ui.detail2

import app.theme2.ThemeColors

/** ThemeColors' colours packed, for the detail page's Java item content (Java can't read a Color property). */
object ThemeColorValues {
    @JvmStatic fun divider(colors: ThemeColors): Long = colors.divider.value.toLong()
    @JvmStatic fun onSurface(colors: ThemeColors): Long = colors.onSurface.value.toLong()
    @JvmStatic fun card(colors: ThemeColors): Long = colors.card.value.toLong()
}
