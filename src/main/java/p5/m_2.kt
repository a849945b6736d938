package p5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import app.state.bridge

/** ClickableSurfaceDefaults as code in compiled form calls it (colours packed, the rest left to defaults). */
object m_2 {
    /** colors(containerColor, focusedContainerColor): the `$default` bits leave the other colours. */
    @JvmStatic
    fun b(containerColor: Long, focusedContainerColor: Long, composer: Composer, changed: Int, default: Int): ClickableSurfaceColors =
        bridge(composer) {
            ClickableSurfaceDefaults.colors(
                containerColor = Color(containerColor.toULong()),
                focusedContainerColor = Color(focusedContainerColor.toULong()),
            )
        }

    @JvmStatic
    fun a(border: Border, focusedBorder: Border, composer: Composer, changed: Int): ClickableSurfaceBorder =
        ClickableSurfaceDefaults.border(border, focusedBorder)

    @JvmStatic
    fun e(shape: Shape, default: Int): ClickableSurfaceShape = ClickableSurfaceDefaults.shape(shape)

    @JvmStatic
    fun d(focusedScale: Float, default: Int): ClickableSurfaceScale = ClickableSurfaceDefaults.scale(focusedScale)
}
