@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.theme

/** The theme's material3 Typography local (MaterialTheme's), which the add-on screen's rows (app.ui4.AddonScreenBlock) consume. */
object TypographyLocal {
    @JvmField
    val local = androidx.compose.material3.LocalTypography
}
