/*
 * Implements three single-argument callbacks behind one function type, chosen by branch and
 * reading five captured values. Branch 0 draws the text cursor over the content, branch 1 attaches
 * a listener to a media player and returns a handle for disposal, and the last branch handles one
 * pointer event of a drag. The drag branch passes its results back through the captured
 * references, and its return value says only whether an event was found.
 */
package app.state3

import android.graphics.Paint
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import disposal.DisposeHandle
import geometry.Bounds
import gestures.AxisConverter
import gestures.DragMath
import gestures.DragSession
import gestures.PointerDelta
import graphics.GraphicsFactory
import graphics.PaintSource
import input.EditorValue
import input.PositionMap
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import nodes.DrawContentScope
import runtime.MutableValue
import app.player.PlayerViewListener
import app.player.PlayerViewModel2
import app.player.PlayerViewUpdater
import support.BlinkState
import text.SelectionRange
import velocity.AxisVelocityTracker

class EffectLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val branch: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val blinkState = first as BlinkState
                val positionMap = second as PositionMap
                val value = third as EditorValue
                val editorState = fourth as EditorState
                val paintSource = fifth as PaintSource?
                val drawScope = p1 as DrawContentScope
                // Content is drawn first so the cursor line lands on top of it; when the blink
                // alpha is 0, nothing more is drawn.
                drawScope.drawContent()
                val canvasScope = drawScope.canvasScope
                val alpha = blinkState.animatable.currentValue()
                if (alpha != 0.0f) {
                    val selection = value.selection
                    val defaultIndex = SelectionRange.defaultIndex
                    // The cursor offset is the selection's high 32 bits mapped through the
                    // position map; with no layout result yet, a zero rectangle is used.
                    val offset = positionMap.toTransformed((selection shr 32).toInt())
                    val holder = editorState.layoutResult()
                    val layoutResult = holder?.value
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.cursorRect(offset)
                    } else {
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Stroke width is the cursor width converted to pixels and rounded down, but
                    // never below 1.
                    val strokeWidth = floor(drawScope.toPx(CursorDefaults.width).toDouble()).toFloat().coerceAtLeast(1.0f)
                    val left = cursorRect.left
                    val halfWidth = strokeWidth / 2
                    // The line centre is clamped to stay half a stroke inside the canvas width;
                    // coerceAtLeast runs last, so on a canvas narrower than the stroke the centre
                    // becomes halfWidth.
                    val centerX = (left + halfWidth)
                        .coerceAtMost(Float.fromBits((canvasScope.size() shr 32).toInt()) - halfWidth)
                        .coerceAtLeast(halfWidth)
                    // Odd widths are centred on half pixels, even widths on whole pixels
                    val lineX = if (strokeWidth.toInt() % 2 == 1) {
                        // For strokeWidth 1 and left 10.3, centerX 10.8 floors to 10 and becomes
                        // 10.5; for strokeWidth 2, centerX 11.3 rounds to 11.
                        floor(centerX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(centerX.toDouble()).toFloat()
                    }
                    val top = cursorRect.top
                    // Both end points share lineX, packed with x in the high 32 bits and the top
                    // or bottom y in the low 32, so the line is vertical.
                    val start = (lineX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.bottom
                    val end = (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.drawParams.canvas
                    // The stroke paint is cached on the canvas scope and created only once; each
                    // property below is set only when it differs from the value the cursor needs.
                    var paint = canvasScope.strokePaint
                    if (paint == null) {
                        paint = GraphicsFactory.newPaint()
                        paint.setStyle(1)
                        canvasScope.strokePaint = paint
                    }
                    val androidPaint: Paint = paint.paint
                    if (paintSource != null) {
                        // A paint source applies the alpha itself, together with the canvas size;
                        // without one, only the alpha is updated, and only when the current alpha
                        // byte scaled to 0 to 1 differs.
                        paintSource.applyTo(alpha, canvasScope.size(), paint)
                    } else if (androidPaint.alpha / 255.0f != alpha) {
                        paint.setAlpha(alpha)
                    }
                    if (paint.colorFilter != null) {
                        paint.setColorFilter(null)
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3)
                    }
                    if (androidPaint.strokeWidth != strokeWidth) {
                        paint.setStrokeWidth(strokeWidth)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.strokeCap() != 0) {
                        paint.setStrokeCap(0)
                    }
                    if (paint.strokeJoin() != 0) {
                        paint.setStrokeJoin(0)
                    }
                    if (paint.pathEffect != null) {
                        paint.setPathEffect(null)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.setFilterQuality(1)
                    }
                    canvas.drawLine(start, end, paint)
                }
                return Unit
            }

            1 -> {
                val player: Player = first as ExoPlayer
                val view = second as PlayerView
                val viewModel = third as PlayerViewModel2
                val firstState = fourth as MutableValue
                val secondState = fifth as MutableValue
                // The listener gets the view model, the view and both state holders; the view
                // update is posted, so it runs from the view's queue after this call returns.
                val listener = PlayerViewListener(viewModel, view, firstState, secondState)
                player.addListener(listener)
                view.post(PlayerViewUpdater(view, firstState, 0))
                // The returned handle holds the player and the listener added above.
                return DisposeHandle(player, listener, 4)
            }

            else -> {
                val session = first as DragSession
                @Suppress("UNCHECKED_CAST")
                val ref = second as Ref.ObjectRef<Any?>
                val ref1 = third as Ref.FloatRef
                val axis = fourth as AxisConverter
                val ref2 = fifth as Ref.BooleanRef
                val floatValue = p1 as Float
                // Without a latest change, nothing is updated and false is returned.
                val change = DragSession.latestChange(session.pointers)
                if (change != null) {
                    // The event time, with the x and y halves of the packed position, feeds the
                    // two axis velocity trackers.
                    val tracker = session.tracker
                    val time = change.uptime
                    val position = change.position
                    (tracker.xTracker as AxisVelocityTracker).addPoint(time, Float.fromBits((position shr 32).toInt()))
                    (tracker.yTracker as AxisVelocityTracker).addPoint(time, Float.fromBits((position and 0xffffffffL).toInt()))
                    // The change is added to the delta accumulated in ref; ref1 gets the projected
                    // axis value of the sum, and ref2 is true unless DragMath reports its
                    // difference from floatValue as near zero.
                    val sum = (ref.element as PointerDelta).plus(change)
                    ref.element = sum
                    ref1.element = axis.axisValue(axis.project(sum.position))
                    ref2.element = !DragMath.isNearZero(ref1.element - floatValue)
                }
                return change != null
            }
        }
    }
}
