package animation

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec

// Compose animation names as app.player.DotPulseLoop calls them.

/** A float Animatable (the dots' alphas). */
typealias Animatable = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>

/** tween, with the standard easing unless one is given. */
object AnimatableFactory {
    fun tween(durationMillis: Int, easing: Easing = FastOutSlowInEasing): TweenSpec<Float> =
        androidx.compose.animation.core.tween(durationMillis, easing = easing)
}

object AnimationEasing {
    val standard: Easing = FastOutSlowInEasing
}
