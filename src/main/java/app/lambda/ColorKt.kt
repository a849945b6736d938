package app.lambda

import androidx.compose.ui.graphics.Color

/** Colour functions for code in compiled form, which holds colours as packed longs. */
object ColorKt {
    /** Color(0xAARRGGBB) */
    @JvmStatic
    fun colorOf(argb: Long): Long = Color(argb).value.toLong()

    /** A packed colour as a Color object, for lists and fields typed Color (Java can't box it itself). */
    @JvmStatic
    @JvmName("box")
    fun box(color: Long): Color? = Color(color.toULong())

    /** A Color object's packed colour (Java can't read a value class's value itself). */
    @JvmStatic
    fun unbox(color: Any): Long = (color as Color).value.toLong()

    @JvmStatic
    fun describe(color: Long): String = Color(color.toULong()).toString()
}
