package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * One theme's colours: the accent, its darker and lighter stops, the colours drawn on it, the
 * gradient stops and the accent-tinted dark surfaces. The names are the ones [ThemeColors] reads.
 * Built from Java ([ColorSchemes]) with packed colours; bit n of [defaults] set means slot n was
 * left out and takes its default (only the two on-accent slots, 2 and 3, have one).
 */
class ColorPalette(
    card: Long,
    chip: Long,
    border: Long,
    error: Long,
    val gradient: List<Color>,
    highlight: Long,
    stops: List<Color>,
    accentDim: Long,
    primary: Long,
    outline: Long,
    surfaceHigh: Long,
    divider: Long,
    surfaceHighest: Long,
    surface: Long,
    gradientEnd: Long,
    onSurface: Long,
    container: Long,
    defaults: Int,
) {
    val card = color(card)
    val chip = color(chip)
    val border = if (defaults and 4 != 0) color(ArgbColors.color2) else color(border)
    val error = if (defaults and 8 != 0) color(ArgbColors.white) else color(error)
    val highlight = color(highlight)
    val accentDim = color(accentDim)
    val primary = color(primary)
    val outline = color(outline)
    val divider = color(divider)
    val surface = color(surface)
    val gradientEnd = color(gradientEnd)
    val onSurface = color(onSurface)

    private fun color(packed: Long) = Color(packed.toULong())
}
