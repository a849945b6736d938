package app.home

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import io.sentry.hints.j_2

// GradientOverlayDrawer's names: the cached draw's size as its packed bits (width high, height low),
// and the horizontal fade from its typed stops (its colours' alpha: app.lambda's withAlpha).

val CacheDrawScope.cacheParams: CacheDrawScope get() = this

fun CacheDrawScope.getSize(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

@Suppress("UNCHECKED_CAST")
fun j_2.o(stops: Array<Pair<Float, Color>>, start: Float, end: Float, default: Int): Brush =
    o(stops as Array<Pair<*, *>?>, start, end, default)
