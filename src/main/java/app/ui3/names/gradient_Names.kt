package gradient

import androidx.compose.ui.graphics.Color

/** A gradient's colour stop (offset to colour) as io.sentry.hints.j_2's gradients take it. */
object GradientStops {
    @JvmStatic
    fun stop(color: Color, offset: Float): Pair<Float, Color> = offset to color
}
