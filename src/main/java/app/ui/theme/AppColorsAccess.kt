package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.ExtendedAppColors
import app.theme.LocalExtendedColors
import app.theme2.ThemeWrapper

/** The app theme's colour roles as that version's card reads them. */
class CardColors(val surface: Color, val textPrimary: Color, val accent: Color)

@Composable
@ReadOnlyComposable
fun appColors(): CardColors = ThemeWrapper.ColorsLocal.current.let { CardColors(it.surface, it.textPrimary, it.card) }

@Composable
@ReadOnlyComposable
fun appExtendedColors(): ExtendedAppColors = LocalExtendedColors.current
