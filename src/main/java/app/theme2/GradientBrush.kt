/*
 * Keeps a gradient's colors with a brush built from them once, and turns them into border strokes
 * whose width is start in dp and whose alpha is faded by scale.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class GradientBrush(val gradientColors: List<Color>) {
    constructor(from: Color, to: Color) : this(listOf(from, to))

    val brush: Brush = FetchContinuation.colorScheme(gradientColors)

    fun toBrush(start: Float, scale: Float = 1f): BorderStroke {
        return BorderStroke(start.dp, scaled(scale))
    }

    // Multiplies every color's alpha by the scale, clamped to 0..1.
    fun scaled(scale: Float = 1f): Brush {
        // Scale 2 clamps to 1 and reuses the prebuilt brush; 0.5 turns alpha 0.8 into 0.4;
        // negatives give fully transparent colors.
        val factor = scale.coerceIn(0f, 1f)
        if (factor == 1f) return brush

        val scaledColors = gradientColors.map { color ->
            val alpha = color.alpha * factor
            color.copy(alpha = alpha)
        }
        return FetchContinuation.colorScheme(scaledColors)
    }
}
