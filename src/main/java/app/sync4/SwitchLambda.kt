/*
 * Packs several unrelated one-argument callbacks into one class. The kind fixed at construction
 * picks a branch of invoke, and the three stored references are cast to whatever that branch
 * needs. The branches cover completion cleanup for CombineItemsTransform, building a
 * DisposableEffectHandler, and applying alpha, scale and color to a graphics layer. They also
 * cover picking an interaction tint, drawing content through a swapped draw context, drawing an
 * Android view and filtering focus search candidates. A reference that doesn't match its kind
 * fails with a ClassCastException at the first cast.
 */
package app.sync4

import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import app.animation.AnimatedContentScope2
import app.animation.GestureState
import app.animation.InteractionKind
import app.animation.InteractionState
import app.draw.DrawScope
import app.focus.FocusNode
import app.focus.FocusOwner
import app.lambda.CanvasConversions
import app.lambda.ColorValue
import app.lambda.CompletionLambda
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.layer.NodeTag
import app.layout.LayoutSource
import app.node.ContentDrawScope
import app.node.ModifierChain
import app.player.DisposableEffectHandler
import app.state.DisposableEffectScope
import app.state.State
import app.state3.LambdaAdapter
import ui.focus.AndroidViewHolder
import kotlin.jvm.internal.Lambda

/**
 * first, second and third have no fixed type, and their meaning depends wholly on kind. Any kind
 * outside 0 to 5 falls through to the focus branch.
 */
class SwitchLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val v = p1
        when (kind) {
            0 -> {
                val throwable = v as Throwable?
                (first as CompletionLambda).invoke(throwable)
                val impl = second as CombineItemsTransform
                val unitImpl = impl.channel
                // Closing with the Job's throwable stops further sends, but items already buffered
                // can still be received, and the loop below relies on that.
                unitImpl.close(throwable)
                // Hands every element still queued to the undelivered-element callback.
                do {
                    val res = unitImpl.tryReceive()
                    val unit = res.getOrNull()
                    // getOrNull returns null for an empty or closed channel and also for a null
                    // item; either one ends the drain.
                    if (unit != null) {
                        val datum = unit
                        val consumer = third as (Any?, Any?) -> Unit
                        consumer(datum, throwable)
                        continue
                    } else {
                        return Unit
                    }
                } while (true)
            }

            1 -> {
                val disposable = v as DisposableEffectScope
                val first = first as LayoutSource
                val scope = third as AnimatedContentScope2
                // The handler gets the layout source, second as it stands, and the animated
                // content scope, with kind 2.
                return DisposableEffectHandler(first, second, scope, 2)
            }

            2 -> {
                val scope = v as GraphicsLayerScope
                val scaleState = second as State<Number>?
                val alphaState = first as State<Number>?
                val alpha = alphaState?.value?.toFloat() ?: 1.0f
                val scale = scaleState?.value?.toFloat() ?: 1.0f
                scope.setAlpha(alpha)
                // One scale value drives both axes, so the scaling is uniform.
                scope.setScaleX(scale)
                scope.setScaleY(scale)
                val colorState = third as State<ColorValue>?
                val colorValue = colorState?.value?.packedValue ?: ColorValue.Default
                scope.setColor(colorValue)
                return Unit
            }

            3 -> {
                val kind = v as InteractionKind
                val interactionState = second as InteractionState
                val gestureScope = third as GestureState
                // Start prefers the interaction tint and falls back to the gesture tint, End
                // reverses that order, and Steady uses the color held in first. For example, at
                // End with only the interaction tint set, that tint is used.
                val contentColor = when (kind) {
                    InteractionKind.Start -> interactionState.details.tint?.let { ColorValue(it.color) }
                        ?: gestureScope.details.tint?.let { ColorValue(it.color) }

                    InteractionKind.Steady -> first as ColorValue?
                    InteractionKind.End -> {
                        gestureScope.details.tint?.let { ColorValue(it.color) }
                            ?: interactionState.details.tint?.let { ColorValue(it.color) }
                    }
                }
                // A null color from any case becomes ColorValue.Default, so a ColorValue is always
                // returned.
                val result = contentColor?.packedValue ?: ColorValue.Default
                return ColorValue(result)
            }

            4 -> {
                val scope = v as DrawScope
                val contentDrawScope = first as ContentDrawScope
                val delegate = contentDrawScope.delegate
                val previousNode = contentDrawScope.currentNode
                // The current node is swapped for this modifier while the block draws, and the
                // outer finally puts the previous node back even if drawing throws.
                contentDrawScope.currentNode = second as ModifierChain
                try {
                    val densityi = scope.drawContext.P()
                    val localLayoutDirection = scope.drawContext.V()
                    val canvas = scope.drawContext.h()
                    val size = scope.drawContext.W()
                    val tag = scope.drawContext.c as NodeTag
                    val block = third as LambdaAdapter
                    // Five values of the delegate's draw context are saved, overwritten with the
                    // incoming scope's values, and written back in the inner finally. This way the
                    // delegate keeps its own context after the block.
                    val previousDensity = delegate.drawContext.P()
                    val previousLayoutDirection = delegate.drawContext.V()
                    val previousCanvas = delegate.drawContext.h()
                    val previousSize = delegate.drawContext.W()
                    val previousTag = delegate.drawContext.c
                    delegate.drawContext.h0(densityi)
                    delegate.drawContext.i0(localLayoutDirection)
                    delegate.drawContext.g0(canvas)
                    delegate.drawContext.j0(size)
                    delegate.drawContext.c = tag
                    // This save is paired with the restore in finally, so canvas changes made by
                    // the block are undone even on an exception.
                    canvas.save()
                    try {
                        block(contentDrawScope)
                    } finally {
                        canvas.restore()
                        delegate.drawContext.h0(previousDensity)
                        delegate.drawContext.i0(previousLayoutDirection)
                        delegate.drawContext.g0(previousCanvas)
                        delegate.drawContext.j0(previousSize)
                        delegate.drawContext.c = previousTag
                    }
                    return Unit
                } finally {
                    contentDrawScope.currentNode = previousNode
                }
            }

            5 -> {
                val scope = v as DrawScope
                val viewHolder = first as AndroidViewHolder
                val node = second as LayoutNode
                val view: View = third as AndroidViewHolder
                val canvas = scope.drawContext.h()
                // Visibility 8 is View.GONE, so a gone view is skipped.
                if (viewHolder.getView().getVisibility() != 8) {
                    viewHolder.isDrawing = true
                    val owner = node.owner
                    val androidOwner = owner as? AndroidComposeView
                    // The view is drawn only when the node's owner is an AndroidComposeView.
                    // Otherwise nothing is drawn, though isDrawing is still set and cleared.
                    if (androidOwner != null) {
                        val nativeCanvas = CanvasConversions.toNativeCanvas(canvas)
                        androidOwner.androidViewsHandler
                        view.draw(nativeCanvas)
                    }
                    viewHolder.isDrawing = false
                }
                return Unit
            }

            else -> {
                val focused = v as FocusNode
                val removedFocus = first as FocusNode
                val owner = second as FocusOwner
                val request = third as (FocusNode) -> Boolean
                // The node being removed is rejected as a candidate, and reaching the owner's root
                // counts as an error.
                if (focused == removedFocus) {
                    return false
                }
                if (focused == owner.root) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                // Any other node is accepted or rejected by the request callback.
                return request(focused)
            }
        }
    }
}
