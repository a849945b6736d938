@file:Suppress("UNUSED_PARAMETER")

package ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceGlow
import app.state.bridge

// tv-material's Button as the library's section tabs call it in compiled form (LibraryComponents: ui.theme.d1_2.a).

object d1_2 {
    /**
     * The slots the call passes: click, modifier (null: the default), enabled, an unset slot, the shape, colours, the
     * border, the content padding (the library leaves shape, border and padding unset), then the content (a remembered
     * composable lambda, o1.x_2.e). Mask bit 2 leaves enabled at its default, true.
     */
    @JvmStatic
    fun a(
        onClick: Any, modifier: Modifier?, enabled: Boolean, slot3: Any?, shape: ClickableSurfaceShape?, colors: ClickableSurfaceColors,
        border: ClickableSurfaceBorder?, padding: PaddingValues?, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = bridge(composer) {
        @Suppress("UNCHECKED_CAST")
        Button(onClick as () -> Unit, modifier ?: Modifier, enabled = enabled || default and 4 != 0, shape = shape ?: ButtonDefaults.shape(), colors = colors,
            border = border ?: ButtonDefaults.border(), contentPadding = padding ?: ButtonDefaults.ContentPadding) {
            (content as ComposableLambda).invoke(this, currentComposer, 0)
        }
    }

    /**
     * tv-material's clickable Surface as the library's filter dropdown calls it (ui.theme.d1_2.c): click, modifier,
     * shape, colours, scale, border, an unset glow, then the content (a remembered composable lambda, o1.x_2.e).
     * The same call as p5.d1_2.c, whose unset glow is the Surface's default.
     */
    @JvmStatic
    fun c(
        onClick: () -> Unit, modifier: Modifier, shape: ClickableSurfaceShape, colors: ClickableSurfaceColors,
        scale: ClickableSurfaceScale, border: ClickableSurfaceBorder, glow: Any?, content: Any, composer: Composer,
        changed: Int, default: Int,
    ) = p5.d1_2.c(onClick, modifier, shape, colors, scale, border, glow as ClickableSurfaceGlow?, content, composer, changed, default)

    /** The clickable Surface with its enabled flag and tonal elevation first, both at their defaults (the cloud search bar, d1_2.h). */
    @JvmStatic
    fun h(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, tonalElevation: Float, shape: ClickableSurfaceShape,
        colors: ClickableSurfaceColors, scale: ClickableSurfaceScale, border: ClickableSurfaceBorder, glow: Any?,
        content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = c(onClick, modifier ?: Modifier, shape, colors, scale, border, glow, content, composer, changed, default)
}
