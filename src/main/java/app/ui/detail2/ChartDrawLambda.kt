/*
 * Runs one of two bodies picked by type. Type 0 reads its argument as a DrawScope and strokes a
 * circle in color, using data as the path effect. Any other type reads the argument as a
 * LazyListScope and adds items built from color and data as a Brush.
 */
package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui8.FolderItemContent
import app.theme2.ThemeTokens

class ChartDrawLambda(
    val type: Int,
    val color: Color,
    val data: Any
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        when (type) {
            0 -> {
                // Outlined circle stroked with the captured path effect
                val drawScope = scope as DrawScope
                val pathEffect = data as PathEffect
                // Stroke width is the small theme token turned into pixels at the density of this
                // draw scope.
                val stroke = Stroke(width = with(drawScope) { ThemeTokens.small.toPx() }, pathEffect = pathEffect)
                drawScope.drawCircle(color = color, style = stroke)
            }
            else -> {
                // Fixed row of five placeholder items
                val lazyScope = scope as LazyListScope
                val brush = data as Brush
                lazyScope.items(5) { FolderItemContent(color, brush) }
            }
        }
    }
}
