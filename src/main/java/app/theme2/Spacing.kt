package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing scale by its step names, read off [ThemeTokens]; screenPadding is the screen's horizontal inset. */
object Spacing {
    val xxs: Dp get() = ThemeTokens.theme.xxs
    val xs: Dp get() = ThemeTokens.theme.xs
    val sm: Dp get() = ThemeTokens.theme.sm
    val md: Dp get() = ThemeTokens.theme.md
    val lg: Dp get() = ThemeTokens.theme.lg
    val xl: Dp get() = ThemeTokens.theme.xl
    val xxl: Dp get() = ThemeTokens.theme.xxl
    val xxxl: Dp get() = ThemeTokens.theme.xxxl
    val screenPadding: Dp get() = ThemeTokens.theme.screen.horizontal.dp
}
