package app.ui.detail2

import androidx.compose.ui.graphics.Color
import app.theme2.ThemeColors

// The colour roles the detail page of another version (MediaDetailsKt) reads off theme.LocalAppColors,
// the app's ThemeColors; only the roles it calls.

val ThemeColors.accent: Color get() = card
val ThemeColors.onAccent: Color get() = background
val ThemeColors.surfaceVariant: Color get() = divider
val ThemeColors.surfaceFocused: Color get() = hover
val ThemeColors.textTertiary: Color get() = textSecondary.copy(alpha = 0.7f)
