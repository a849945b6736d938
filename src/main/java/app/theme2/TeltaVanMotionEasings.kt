package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.Easing
/**
 * standard and decelerate are Easing, while emphasized and accelerate are typed Color.
 */
data class TeltaVanMotionEasings(
    val standard: Easing,
    val emphasized: Color,
    val decelerate: Easing,
    val accelerate: Color,
)
