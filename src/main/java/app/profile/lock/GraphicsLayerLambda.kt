package app.profile.lock

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Shared lambda: kinds 0 and 1 scale a graphics layer, any other kind draws a fading glow over the top of the content. */
class GraphicsLayerLambda(private val scale: Float, private val kind: Int) : (Any?) -> Any? {

    /**
     * The receiver must match the kind: a GraphicsLayerScope for kinds 0 and 1, a CacheDrawScope
     * otherwise; a mismatch throws ClassCastException.
     */
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> { val s = scale; (receiver as GraphicsLayerScope).apply { scaleX = s; scaleY = s }; return Unit }
            1 -> { val s = scale; (receiver as GraphicsLayerScope).apply { scaleX = s; scaleY = s }; return Unit }
            else -> {
                val scope = receiver as CacheDrawScope
                val size = scope.size
                // The glow covers the top 22% of the height.
                val glowHeight = size.height * 0.22f
                // With zero height no brush is built, so only the content is drawn.
                val brush: Brush? = if (glowHeight > 0f) {
                    // For the glow kind, scale is the white start alpha; a 500 px tall area gets a
                    // 110 px fade.
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = scale), Color.Transparent), 0f, glowHeight)
                } else {
                    null
                }
                val glowSize = Size(size.width, glowHeight)
                // Content is drawn first so the glow sits on top of it.
                return scope.onDrawWithContent { drawContent(); if (brush != null) { drawRect(brush, size = glowSize) } }
            }
        }
    }
}
