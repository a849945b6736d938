package w

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// Modifier.focusable and Modifier.background(color, shape) as code in compiled form calls them (LibraryComponents: w.l_2).

object l_2 {
    /** focusable(enabled, interactionSource); mask bit 0 defaults enabled to true. */
    @JvmStatic
    fun o(modifier: Modifier, interactionSource: MutableInteractionSource?, default: Int): Modifier =
        modifier.focusable(interactionSource = interactionSource)

    /** background(color, shape), the colour packed. */
    @JvmStatic
    fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** BorderStroke(width, colour), the colour packed (the library's filter dropdown). */
    @JvmStatic
    fun a(color: Long, width: Float): BorderStroke = BorderStroke(androidx.compose.ui.unit.Dp(width), Color(color.toULong()))

    /** background(brush, shape); mask bit 1 defaults the shape to a rectangle. */
    @JvmStatic
    fun f(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier = modifier.background(brush, shape ?: RectangleShape)
}
