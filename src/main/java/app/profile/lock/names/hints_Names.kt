package io.sentry.hints

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

// Brush's gradients from colour stops as code in compiled form calls them (app.profile.lock.ProfileTransition:
// stops, start, end, mask; mask bits 1-3 leave start, end and the tile mode at their defaults).
object j_2 {
    @JvmStatic
    fun A(stops: Array<Pair<*, *>?>, start: Float, end: Float, default: Int): Brush =
        Brush.verticalGradient(*stops(stops), startY = if (default and 2 != 0) 0f else start, endY = if (default and 4 != 0) Float.POSITIVE_INFINITY else end)

    @JvmStatic
    fun o(stops: Array<Pair<*, *>?>, start: Float, end: Float, default: Int): Brush =
        Brush.horizontalGradient(*stops(stops), startX = if (default and 2 != 0) 0f else start, endX = if (default and 4 != 0) Float.POSITIVE_INFINITY else end)

    /** verticalGradient(colors) from the top; mask bit 2 leaves the end at its default (the whole height). */
    @JvmStatic
    fun z(colors: List<Color>, end: Float, default: Int): Brush =
        Brush.verticalGradient(colors, startY = 0f, endY = if (default and 4 != 0) Float.POSITIVE_INFINITY else end)

    @Suppress("UNCHECKED_CAST")
    private fun stops(stops: Array<Pair<*, *>?>) = stops.map { it as Pair<Float, Color> }.toTypedArray()
}
