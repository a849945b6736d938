/*
 * Draws the wrapped content first, then paints two rectangles over it. One is a track band across
 * the full width, from the inset down to the bottom edge. The other is a bar strokeWidth wide at
 * the left edge, spanning the full height.
 */
package app.ui8

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class ProgressOverlayDrawer(
    private val trackBrush: Brush,
    private val inset: Float,
    private val progressBrush: Brush,
    private val strokeWidth: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val size = scope.size
        scope.drawRect(
            brush = trackBrush,
            topLeft = Offset(0f, inset),
            size = Size(size.width, size.height - inset)
        )
        // The bar is drawn last, so it sits on top of the track band.
        scope.drawRect(
            brush = progressBrush,
            topLeft = Offset.Zero,
            size = Size(strokeWidth, size.height)
        )
    }
}
