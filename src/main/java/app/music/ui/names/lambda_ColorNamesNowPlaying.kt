package app.lambda

import androidx.compose.ui.graphics.Color

/** Colours packed in longs, as NowPlayingContent (app.music.ui) makes them: Color(argb). */
object g0_2 {
    @JvmStatic
    fun e(argb: Long): Long = Color(argb).value.toLong()
}

/** Color.copy(alpha) on a packed colour. */
object z {
    @JvmStatic
    fun c(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
