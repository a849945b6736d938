package app.player

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the background, the overlay color unless it is fully transparent, then the foreground.
class DrawBehindLambda(private val backgroundPainter: Brush, private val overlayColor: Color, private val foregroundPainter: Brush) : Function1<DrawScope, Unit> {

    /**
     * Order matters: each rect paints over the previous one, so the foreground ends up on top.
     */
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(backgroundPainter)
        // A fully transparent overlay would change nothing, so its draw is skipped.
        if (overlayColor.alpha > 0.0f) {
            drawScope.drawRect(overlayColor)
        }
        drawScope.drawRect(foregroundPainter)
    }
}
