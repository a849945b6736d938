package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The size modifiers that code in compiled form calls under this shrunk name (dp as floats):
 * f = fillMaxWidth, h = height, r = width, n = size, and the constant c = fillMaxSize(). Its padding
 * members went to PaddingModifiers.
 */
@Suppress("ClassName")
object b_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    @JvmStatic
    fun r(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** The same with the dp as an Int, as Kotlin code in compiled form passes whole sizes. */
    @JvmStatic
    fun r(modifier: Modifier, width: Int): Modifier = r(modifier, width.toFloat())

    @JvmStatic
    fun n(modifier: Modifier, size: Int): Modifier = n(modifier, size.toFloat())

    /** The same with a Dp, as the player's icon button content (app.player.IconButtonContent2) passes it. */
    fun n(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
}
