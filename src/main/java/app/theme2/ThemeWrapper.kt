/*
 * Turns the chosen theme, font and flags into a palette, ThemeColors, a gradient brush, typography
 * and a Material color scheme. It then provides them to content through composition locals inside
 * a MaterialTheme. Content recomputes all of them on every call, with nothing remembered between
 * recompositions.
 */
package app.theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.SettingsUiStyle

/**
 * Central theme provider. Exposes the app's colors, typography, theme and settings style
 * through composition locals and wraps the content in a [MaterialTheme].
 */
object ThemeWrapper {
    /**
     * With static locals, a changed value recomposes the whole provided content, not only the
     * readers. ThemeLocal and UiStyleLocal default to null, while the others throw if read outside
     * Content.
     */
    @JvmField val ColorsLocal = staticCompositionLocalOf<ThemeColors> { error("ThemeColors not provided") }
    @JvmField val ExtraColorsLocal = staticCompositionLocalOf<ExtendedColors> { error("ExtendedColors not provided") }
    @JvmField val TypographyLocal = staticCompositionLocalOf<TeltaVanTextStyleTokens> { error("TeltaVanTypography not provided") }
    @JvmField val ThemeLocal = staticCompositionLocalOf<AppTheme?> { null }
    @JvmField val UiStyleLocal = staticCompositionLocalOf<SettingsUiStyle?> { null }
    @JvmField val ThemeStateLocal = staticCompositionLocalOf<GradientBrush> { error("ThemeBrush not provided") }

    @JvmStatic
    @Composable
    fun Content(
        theme: AppTheme?,
        font: AppFont?,
        animated: Boolean,
        compact: Boolean,
        settingsStyle: SettingsUiStyle?,
        content: @Composable () -> Unit
    ) {
        val palette = ActionRenderer.palette(theme)
        val brush = FetchContinuation.brush(palette)
        val colors = ThemeColors(palette, animatedTheme = animated, compactMode = compact)
        // The !! makes a non-null font a precondition: a null font throws NullPointerException
        // here, even though the parameter type allows null. The same Typography goes to
        // MaterialTheme and, through toAppTypography, to TypographyLocal.
        val typography = AppTypography.createTextStyles(AppTypography.familyFor(font!!))
        val textStyleTokens = AppTypography.toAppTypography(typography)

        // Slots not named here keep darkColorScheme's defaults. Material components read this
        // scheme, while app code reading ColorsLocal sees the ThemeColors fields directly.
        val materialScheme: ColorScheme = darkColorScheme(
            primary = colors.background,
            onPrimary = colors.focus,
            secondary = colors.card,
            onSecondary = colors.border,
            background = colors.primary,
            onBackground = colors.muted,
            surface = colors.outline,
            onSurface = colors.muted,
            surfaceVariant = colors.divider,
            onSurfaceVariant = colors.textSecondary,
            error = colors.shadow,
        )
        // ExtendedColors (Java) holds packed colours.
        val extra = ExtendedColors(
            colors.surface.value.toLong(), colors.onSurface.value.toLong(), colors.textSecondary.value.toLong(),
            colors.textPrimary.value.toLong(), colors.accentDim.value.toLong(), colors.highlight.value.toLong(),
            colors.disabled.value.toLong(),
        )

        // MaterialTheme sits inside the provider so that content can read both these locals and
        // MaterialTheme.
        CompositionLocalProvider(
            ColorsLocal provides colors,
            ExtraColorsLocal provides extra,
            TypographyLocal provides textStyleTokens,
            ThemeLocal provides theme,
            UiStyleLocal provides settingsStyle,
            ThemeStateLocal provides brush,
        ) {
            MaterialTheme(
                colorScheme = materialScheme,
                typography = typography,
                content = content,
            )
        }
    }
}
