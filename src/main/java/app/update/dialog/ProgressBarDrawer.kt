/*
 * Draws the update banner's background as a function object handed to drawBehind. It reads
 * progress.value inside each draw call, so a changing progress state is picked up at draw time
 * without building a new drawer.
 */
package app.update.dialog

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Paints the banner background, the download progress and a 1dp line along the bottom edge.
class ProgressBarDrawer(
    val trackColor: Color,
    val progressBrush: Brush,
    val progressAlpha: Float,
    val remainderColor: Color,
    val progress: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawRect(color = trackColor)
            // Zero progress draws no fill at all. Otherwise the fill width is the fraction times
            // the full width, e.g. 0.4 on a 500px banner gives a 200px bar.
            if (progress.value > 0f) {
                drawRect(
                    brush = progressBrush,
                    size = Size(progress.value * size.width, size.height),
                    alpha = progressAlpha,
                )
            }
            // The line is drawn last, so it sits on top of the fill, at height minus 1dp.
            drawRect(
                color = remainderColor,
                topLeft = Offset(0f, size.height - 1.dp.toPx()),
                size = Size(size.width, 1.dp.toPx()),
            )
        }
    }
}
