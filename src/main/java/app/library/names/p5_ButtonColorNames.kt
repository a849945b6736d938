@file:Suppress("UNUSED_PARAMETER")

package p5

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border
import androidx.tv.material3.ButtonDefaults
import app.state.bridge

// tv-material's ButtonDefaults.colors as the library's section tabs call it in compiled form (LibraryComponents:
// p5.f_2.b, the colours packed).

object f_2 {
    /** The default shape (the anime batch chip, PageItem, reads it and draws its own). */
    @JvmField val a: Shape = ButtonDefaults.shape().shape

    /** ButtonDefaults.border(border, focusedBorder); the mask leaves the pressed and disabled borders at their defaults. */
    @JvmStatic
    fun a(border: Border, focusedBorder: Border, composer: Composer, default: Int) = ButtonDefaults.border(border, focusedBorder)

    /** ButtonDefaults.shape(shape); the mask leaves the other states' shapes at it. */
    @JvmStatic
    fun d(shape: Shape, default: Int) = ButtonDefaults.shape(shape)

    /** Container, content, focused container, focused content, disabled container and content; a set mask bit keeps the default. */
    @JvmStatic
    fun b(
        container: Long, content: Long, focusedContainer: Long, focusedContent: Long, disabledContainer: Long,
        disabledContent: Long, composer: Composer, default: Int,
    ) = bridge(composer) {
        val given = ButtonDefaults.colors()
        fun pick(bit: Int, packed: Long, fallback: Color) = if (default and (1 shl bit) != 0) fallback else Color(packed.toULong())
        val containerColor = pick(0, container, given.containerColor)
        val contentColor = pick(1, content, given.contentColor)
        ButtonDefaults.colors(
            containerColor, contentColor, pick(2, focusedContainer, given.focusedContainerColor),
            pick(3, focusedContent, given.focusedContentColor),
            pick(4, disabledContainer, containerColor.copy(alpha = 0.4f)), pick(5, disabledContent, contentColor.copy(alpha = 0.6f)),
        )
    }
}
