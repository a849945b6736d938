package app.lambda

import androidx.compose.ui.graphics.Color

/** An ARGB literal as the packed Color that compiled form passes for tints and text colours. */
object ArgbColors {
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()
}
