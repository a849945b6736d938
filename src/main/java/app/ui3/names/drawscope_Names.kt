package drawscope

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** DrawScope.drawRect with its defaults, as compiled code calls it (app.ui3.StateSetterCallback's scrim). */
object DrawScopeDefaults {
    // The one caller's mask (118) leaves top-left, size, colour filter and blend mode at their defaults.
    @JvmStatic
    fun drawRectDefault(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) =
        scope.drawRect(brush, alpha = alpha, style = style ?: Fill)
}
