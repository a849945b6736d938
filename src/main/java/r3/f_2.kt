package r3

import androidx.compose.ui.unit.Dp

/** Dp's equals and toString, which compiled-form data classes call on their raw float fields. */
@Suppress("ClassName")
object f_2 {
    @JvmStatic
    fun c(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun d(value: Float): String = Dp(value).toString()
}
