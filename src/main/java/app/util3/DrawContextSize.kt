package app.util3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** DrawContext's size setter for Java, which can't call its JVM name (mangled for the inline Size). */
object DrawContextSize {
    @JvmStatic
    fun set(drawContext: DrawContext, packedSize: Long) {
        drawContext.size = Size(Float.fromBits((packedSize shr 32).toInt()), Float.fromBits(packedSize.toInt()))
    }
}
