package app.di

import draw.CacheDrawScope
import drawscope.DrawScope
import graphics.Painter
import node.ContentDrawScope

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
                return scope.onDrawWithContent(DrawWithCacheLambda(painter, 1))
            }

            else -> {
                val scope = obj as ContentDrawScope
                // Content is drawn first so the painter is drawn over it.
                scope.drawContent()
                DrawScope.drawPainter(scope, painter, 0L, 0L, 0.0f, null, 62)
                return Unit
            }
        }
    }
}
