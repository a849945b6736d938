package p5

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import app.state.bridge

// tv-material's ClickableSurfaceDefaults and Border as the HTTP providers' built-in card (app.ui4.ProviderCardContent)
// calls them: colours packed in longs; a set mask bit leaves that argument at its default.

object u_2 {
    @JvmStatic
    fun c(containerColor: Long, contentColor: Long, focusedContainerColor: Long, focusedContentColor: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) {
            ClickableSurfaceDefaults.colors(
                containerColor = Color(containerColor.toULong()),
                focusedContainerColor = Color(focusedContainerColor.toULong()),
            )
        }

    @JvmStatic
    fun a(border: Border?, focusedBorder: Border?, composer: Composer, default: Int) =
        bridge(composer) {
            if (focusedBorder != null) ClickableSurfaceDefaults.border(focusedBorder = focusedBorder) else ClickableSurfaceDefaults.border()
        }

    @JvmStatic
    fun h(shape: Shape, composer: Composer, default: Int) = ClickableSurfaceDefaults.shape(shape)

    @JvmStatic
    fun g(focusedScale: Float, default: Int) = ClickableSurfaceDefaults.scale(focusedScale = focusedScale)
}

/** Border.None, read as compiled form reads the companion's field (the anime batch chip, PageItem). */
object c_2 {
    @JvmField val d = Border.None
}

/** tv-material's Border with its inset at the default (and its shape, where the call passes none). */
fun c_2(border: BorderStroke, shape: Shape?, default: Int): Border = if (shape == null) Border(border = border) else Border(border = border, shape = shape)
