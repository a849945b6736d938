package vb

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme2.ThemeColors
import theme.AppSpacing

// The app's colours and spacing under the names the library screen reads them by (LibraryComponents: vb.f_2 is the
// colours ThemeWrapper.ColorsLocal provides, its packed fields app.library's extensions; vb.o0_2.a the screen's spacing).

typealias f_2 = ThemeColors

object o0_2 {
    /** f item gap, g line gap, h top, i bottom, j horizontal edge (raw dp values, as the compiled form passes them). */
    class Spacing(val f: Float, val g: Float, val h: Float, val i: Float, val j: Float,
        /** a tonal elevation, b border width, c focused border width, e shadow elevation (the filter dropdowns). */
        val a: Float = 0f, val b: Float = 1f, val c: Float = 2f, val e: Float = 8f,
    )

    @JvmField
    val a = Spacing(
        AppSpacing.itemGap.value, AppSpacing.contentGap.value, AppSpacing.contentGap.value,
        AppSpacing.gridBottomPadding.value, AppSpacing.screenPadding.value,
    )
}

/** The focus ring's colour (app.theme2.a1_2.f provides it): a(width, alpha) is its stroke. */
class n_2(private val color: Color) {
    fun a(width: Float, alpha: Float): BorderStroke = BorderStroke(Dp(width), color.copy(alpha = alpha))
}

/** The corner radii (raw dp, as the compiled form passes them): e the cloud search bar's. */
object a0_2 {
    class Radii(val e: Float = 10f)

    @JvmField
    val a = Radii()
}
