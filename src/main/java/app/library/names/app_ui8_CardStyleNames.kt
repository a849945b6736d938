package app.ui8

import androidx.compose.ui.unit.Dp

// The library's poster-card style under the names the library screen builds it by (LibraryComponents:
// e2_2.a(d2_2.a, ..., width, mask) copies the default with the user's card width; a is the card's width).

class c2_2(val a: Dp, val b: Dp) {
    override fun equals(other: Any?) = other is c2_2 && other.a == a && other.b == b
    override fun hashCode() = 31 * a.hashCode() + b.hashCode()
}

object d2_2 {
    /** 140 dp wide, 210 dp high: the 2:3 poster. */
    @JvmField
    val a = c2_2(Dp(140f), Dp(210f))
}

object e2_2 {
    /** The style with the given width, its height kept at the poster's 2:3; the other slots are not given (mask). */
    @JvmStatic
    fun a(style: c2_2, unused1: Float, unused2: Float, width: Float, mask: Int): c2_2 =
        if (width > 0f) c2_2(Dp(width), Dp(width * 1.5f)) else style
}
