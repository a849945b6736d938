@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.theme

/** The theme's material3 Typography local (MaterialTheme's), which the add-on screen's rows (app.ui4.AddonScreenBlock) consume. */
object TypographyLocal {
    @JvmField
    val local = androidx.compose.material3.LocalTypography

    /** The same typography as [TextStyles], under the name home's subtitle cue text (app.home.TextContent) reads. */
    @JvmField
    val Current = androidx.compose.runtime.compositionLocalWithComputedDefaultOf { TextStyles(local.currentValue) }
}
