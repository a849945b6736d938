package app.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Builds the theme's gradient: the brush behind focus borders and accents. */
object FetchContinuation {
    /** The theme's gradient, from the palette's gradient stops. */
    fun brush(palette: ColorPalette): GradientBrush = GradientBrush(palette.gradient)

    /** A diagonal gradient through the stops, in order. */
    fun colorScheme(colors: List<Color>): Brush = Brush.linearGradient(colors)
}
