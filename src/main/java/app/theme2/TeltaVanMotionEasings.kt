package app.theme2

import animation.Color2
import animation.Easing

/**
 * standard and decelerate are Easing, while emphasized and accelerate are typed Color2.
 */
data class TeltaVanMotionEasings(
    val standard: Easing,
    val emphasized: Color2,
    val decelerate: Easing,
    val accelerate: Color2,
)
