package images

import androidx.compose.ui.graphics.Color

/** The image helpers' colour parse as ResolveDurationJob calls it: a colour string (#RRGGBB, #AARRGGBB), else the fallback; packed. */
object AsyncImageKt {
    @JvmStatic
    fun parseColor(color: String, fallback: Long): Long =
        runCatching { Color(android.graphics.Color.parseColor(color)).value.toLong() }.getOrDefault(fallback)
}
