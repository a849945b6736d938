package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import layout.PaddingValues

class GradientBrush(val gradientColors: List<Color>) {
    /**
     * Built once at construction and returned as-is whenever the clamped scale is exactly 1.
     */
    val brush: ColorScheme = FetchContinuation.colorScheme(gradientColors)

    fun toBrush(start: Float, scale: Float = 1f): PaddingValues {
        return PaddingValues(start, scaled(scale))
    }

    // Multiplies every color's alpha by the scale, clamped to 0..1.
    fun scaled(scale: Float = 1f): ColorScheme {
        val factor = scale.coerceIn(0f, 1f)
        if (factor == 1f) return brush

        val scaledColors = gradientColors.map { color ->
            val value = color.value
            // Alpha 0.8 at scale 0.5 gives 0.4, and a scale of 2 clamps to 1, so alpha never
            // increases.
            val alpha = Color.alphaOf(value) * factor
            Color(Color.withAlpha(value, alpha))
        }
        return FetchContinuation.colorScheme(scaledColors)
    }
}
