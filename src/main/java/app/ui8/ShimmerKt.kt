/*
 * Supplies a shimmer's gradient stops and a looping offset. The offset moves linearly from -1 to 2
 * every 1600 ms and then jumps back to -1.
 */
package app.ui8

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The stops are symmetric about 0.5: transparent at both ends, 0.07 alpha white at 0.4 and 0.6,
 * and a peak of 0.13 at the centre.
 */
val GRADIENT_STOPS: Array<Pair<Float, Color>> = arrayOf(
    Pair(0f, Color.Transparent),
    Pair(0.4f, Color.White.copy(alpha = 0.07f)),
    Pair(0.5f, Color.White.copy(alpha = 0.13f)),
    Pair(0.6f, Color.White.copy(alpha = 0.07f)),
    Pair(1f, Color.Transparent),
)

@Composable
fun shimmerOffset(label: String): State<Float> {
    val transition = rememberInfiniteTransition(label)
    // The range covers 3 units in 1600 ms, so about 0.0019 per ms, and Restart jumps straight from
    // 2 back to -1 instead of running in reverse; the caller's label names only the transition,
    // while the animation label stays fixed.
    val offset = transition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1600,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerOffset",
    )
    return offset
}
