package app.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * What GradientOverlayDrawer's fade draws each frame: the side fade across [width] (from the right
 * edge when [reversed]) and the bottom fade from [verticalStart] down.
 */
class OverlayParams(
    private val reversed: Boolean, private val width: Float,
    private val horizontal: Brush, private val vertical: Brush, private val verticalStart: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val left = if (reversed) scope.size.width - width else 0f
        scope.drawRect(horizontal, topLeft = Offset(left, 0f), size = Size(width, scope.size.height))
        scope.drawRect(vertical, topLeft = Offset(0f, verticalStart), size = Size(scope.size.width, scope.size.height - verticalStart))
    }
}
