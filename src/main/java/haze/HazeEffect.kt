package haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/**
 * The app's glass effect: blurs what [state]'s source draws behind this node by [backgroundRadius],
 * with [shape] as the blurred edge, under a faint tint of [tintAlpha]. An unspecified [tint] is a
 * white frost.
 */
fun Modifier.hazeEffect(
    state: HazeState,
    shape: Shape,
    tint: Color,
    backgroundRadius: Dp,
    tintAlpha: Float,
): Modifier = hazeEffect(state) {
    blurredEdgeTreatment = BlurredEdgeTreatment(shape)
    blurRadius = backgroundRadius
    tints = listOf(HazeTint((if (tint.isSpecified) tint else Color.White).copy(alpha = tintAlpha)))
}
