package app.di

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Mode 0 registers a content-drawing callback on the cache scope; other modes draw the content
 * and then the painter over it.
 */
class DrawWithCacheLambda(
    val painter: Painter,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = obj as CacheDrawScope
                // The mode 1 instance built here is the draw callback and reuses the same painter.
                @Suppress("UNCHECKED_CAST")
                return scope.onDrawWithContent(DrawWithCacheLambda(painter, 1) as (ContentDrawScope) -> Unit)
            }

            else -> {
                val scope = obj as ContentDrawScope
                // Content is drawn first so the painter is drawn over it.
                scope.drawContent()
                with(painter) { scope.draw(scope.size) }
                return Unit
            }
        }
    }
}
