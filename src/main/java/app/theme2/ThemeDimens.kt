package app.theme2

import androidx.compose.ui.unit.dp

/** The border widths Kotlin callers read as ThemeTokens.dimens, from the stroke scale (thin, focus). */
object ThemeDimens {
    val borderWidth = StrokeDefaults.stroke.thin.dp
    val focusedBorderWidth = StrokeDefaults.stroke.focus.dp
}
