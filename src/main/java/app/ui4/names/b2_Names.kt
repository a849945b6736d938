package b2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

// Color's class under its R8 name (home's artwork gradient keeps its colours in it; `a` its packed value, `z(packed)`
// boxes one), and its companion's colours packed in longs, in the companion's declaration order: b DarkGray, e White
// (the anime batch chip's focused border), l Transparent (app.ui4.ProviderCardContent's card); `c` is copy(alpha) on a
// packed colour. Color(argb) packed the same way.

typealias z = Color

fun z(packed: Long): Color = Color(packed.toULong())

val Color.a: Long get() = value.toLong()

val Color.Companion.b: Long get() = DarkGray.value.toLong()

val Color.Companion.e: Long get() = White.value.toLong()

val Color.Companion.l: Long get() = Transparent.value.toLong()

fun Color.Companion.c(packed: Long, alpha: Float): Long = z(packed).copy(alpha = alpha).a

object g0_2 {
    @JvmStatic
    fun e(argb: Long): Long = Color(argb).value.toLong()

    // lerp and luminance on packed colours, and Modifier.graphicsLayer (home's artwork gradient, the cards' layers).
    @JvmStatic
    fun v(start: Long, stop: Long, fraction: Float): Long = lerp(z(start), z(stop), fraction).a

    @JvmStatic
    fun w(packed: Long): Float = z(packed).luminance()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun q(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
