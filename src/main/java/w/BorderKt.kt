package w

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Modifier.border as code in compiled form calls it (app.ui8 CardDepthUtils: the depth edge's brush, the focus border's colour). */
object BorderKt {
    @JvmStatic
    fun borderWithBrush(modifier: Modifier, width: Int, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)

    @JvmStatic
    fun borderWithColor(modifier: Modifier, width: Int, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
