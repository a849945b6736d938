package c0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.PaddingModifiers

/** Spacer and padding as code in compiled form calls them (app.dispatch.PaddingModifiers). */
object b_2 {
    @JvmStatic
    fun f(composer: Composer, modifier: Modifier) = PaddingModifiers.spacer(composer, modifier)

    @JvmStatic
    fun t(modifier: Modifier, all: Float): Modifier = PaddingModifiers.padding(modifier, all)

    @JvmStatic
    fun u(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = PaddingModifiers.padding(modifier, horizontal, vertical)

    /** The same, its dp written as whole numbers (EpisodeNavContent's season label). */
    @JvmStatic
    fun u(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = u(modifier, horizontal.toFloat(), vertical.toFloat())

    /** A set mask bit leaves that side at 0 (bit 0 horizontal, bit 1 vertical). */
    @JvmStatic
    fun v(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        PaddingModifiers.padding(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    @JvmStatic
    fun x(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        PaddingModifiers.padding(modifier, start, top, end, bottom, mask)
}
