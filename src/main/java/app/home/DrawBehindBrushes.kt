package app.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a vertical track strip, then a fill that paints over it below the top strip.
 */
class DrawBehindBrushes(
    val showProgress: Boolean,
    val trackWidth: Float,
    val trackBrush: Brush,
    val fillBrush: Brush,
    val strokeWidth: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Vertical strip on the right edge when set, otherwise on the left edge.
        val x = if (this.showProgress) drawScope.size.width - this.trackWidth else 0.0f
        val height = drawScope.size.height
        drawScope.drawRect(this.trackBrush, Offset(x, 0.0f), Size(this.trackWidth, height))
        // Area below the top strip.
        drawScope.drawRect(
            this.fillBrush,
            Offset(0.0f, this.strokeWidth),
            Size(drawScope.size.width, drawScope.size.height - this.strokeWidth)
        )
    }
}
