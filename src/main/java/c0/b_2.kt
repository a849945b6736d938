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

    @JvmStatic
    fun x(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        PaddingModifiers.padding(modifier, start, top, end, bottom, mask)
}
