package app.theme2

import androidx.compose.animation.core.Easing
/**
 * emphasized and accelerate are the two cubic Bezier curves.
 */
data class TeltaVanMotionEasings(
    val standard: Easing,
    val emphasized: Easing,
    val decelerate: Easing,
    val accelerate: Easing,
)
