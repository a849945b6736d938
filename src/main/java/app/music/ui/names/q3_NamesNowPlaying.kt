package q3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its value, as NowPlayingContent (app.music.ui) passes it. */
object k {
    @JvmStatic
    fun a(value: Int): TextAlign = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        6 -> TextAlign.End
        else -> TextAlign.Start
    }
}
