/*
 * Draws an animated shimmer in two modes. Mode 0 receives a CacheDrawScope and registers a mode 1
 * copy as its draw-behind block. Mode 1 fills the optional base color, then draws a horizontal
 * gradient band whose position follows the offset state.
 */
package app.ui8

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ShimmerDrawModifier(
    private val color: Color?,
    private val offsetState: State<Float>,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(scope: Any): Any =
        when (mode) {
            0 -> {
                val drawer = ShimmerDrawModifier(color, offsetState, 1)
                (scope as CacheDrawScope).onDrawBehind { drawer.invoke(this) }
            }
            else -> {
                val drawScope = scope as DrawScope
                if (color != null) {
                    drawScope.drawRect(color)
                }
                // The offset is read inside the draw block, so offset changes redraw without
                // recomposing. For example, an offset of 0.5 places the band from x 500 to x 1100.
                val offsetValue = offsetState.value
                // A horizontal band that slides with the animated offset.
                drawScope.drawRect(
                    Brush.linearGradient(
                        *GRADIENT_STOPS,
                        start = Offset(offsetValue * 1000f, 0f),
                        end = Offset((offsetValue + 0.6f) * 1000f, 0f),
                    ),
                )
                Unit
            }
        }
}
