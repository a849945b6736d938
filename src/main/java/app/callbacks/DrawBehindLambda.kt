/*
 * Fills the draw scope's whole area with the stored brush each time it is invoked as a drawing
 * callback.
 */
package app.callbacks

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawBehindLambda(
    private val painter: Brush,
    private val kind: Int
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> drawScope.drawRect(painter)
            else -> drawScope.drawRect(painter)
        }
    }
}
