package app.theme2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/** The focused borders drawn with a brush (StatusButton's focused and selected outline). */
object BorderStyles {
    fun gradientBorder(brush: Brush, width: Dp) = BorderStroke(width, brush)
}
