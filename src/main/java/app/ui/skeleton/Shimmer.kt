package app.ui.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.ui8.GRADIENT_STOPS
import app.ui8.shimmerOffset

/**
 * The loading placeholders' sheen: the shimmer stops swept across 1000 px as the shared shimmer
 * offset runs from -1 to 2.
 */
@Composable
fun rememberShimmerBrush(): Brush {
    val offset = shimmerOffset("skeleton").value * 1000f
    return Brush.linearGradient(*GRADIENT_STOPS, start = Offset(offset - 1000f, 0f), end = Offset(offset, 0f))
}
