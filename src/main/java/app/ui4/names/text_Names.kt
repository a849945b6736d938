@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** TextStyle.copy in compiled form: a set bit of [default] leaves that argument as the style has it (bit 0 colour, 1 size, 2 weight). */
object TextAppearance {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copyOf(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a: Any?, b: Long, c: Long, d: Any?,
        e: Int, f: Int, g: Long, h: Any?, i: Any?, default: Int,
    ): TextStyle = style.copy(
        color = if (default and 1 == 0) Color(color.toULong()) else style.color,
        fontSize = if (default and 2 == 0) TextUnit(fontSize) else style.fontSize,
        fontWeight = if (default and 4 == 0) fontWeight else style.fontWeight,
    )
}
