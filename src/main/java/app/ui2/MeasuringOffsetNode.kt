/*
 * Sizes and positions a square thumb on a track, from whether it is pressed, checked or has
 * content, and animates changes. `measure` picks a target size and x offset, then starts a
 * `ThumbAnimationTask` for each target that differs from its animation's current target. While a
 * size animation exists, it, not the target, sets the measured size. `onAttach` starts an
 * `InteractionWatcher` coroutine on the node's scope.
 */
package app.ui2

import app.util.log.InteractionHub
import d1.ThumbTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r3.ConstraintValues
import r3.ConstraintsFactory
import r3.Preconditions
import s2.MeasurableChild
import s2.MeasureOutcome
import s2.MeasuringScope
import animation.AnimatedValue
import animation.AnimationConfig
import u1.DataNode
import u2.MeasureNode

class MeasuringOffsetNode : DataNode(), MeasureNode {
    var interaction: InteractionHub? = null
    var checked = false
    var animationConfig: AnimationConfig? = null
    var pressed = false
    /**
     * Both animations are null until set; `measure` treats a null animation as having no target.
     */
    var xAnimation: AnimatedValue? = null
    var widthAnimation: AnimatedValue? = null
    /**
     * Stay NaN until the first `measure` call, which fills both with that call's targets.
     */
    var lastX = Float.NaN
    var lastWidth = Float.NaN

    /**
     * Returns false, so the framework does not invalidate this node automatically.
     */
    override fun shouldAutoInvalidate(): Boolean = false

    override fun onAttach() {
        @Suppress("UNCHECKED_CAST")
        coroutineScope.launch(block = InteractionWatcher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun measure(scope: MeasuringScope, measurable: MeasurableChild, constraints: Long): MeasureOutcome {
        // The thumb only shows its small size when it has no content and is unchecked.
        val hasContent = measurable.maxIntrinsicHeight(ConstraintValues.maxWidth(constraints)) != 0 &&
            measurable.maxIntrinsicWidth(ConstraintValues.maxHeight(constraints)) != 0
        // A pressed thumb uses the pressed size. Otherwise the small size applies only when there
        // is no content and the thumb is unchecked, and every other case uses the normal size.
        val normalWidth = scope.dpToPx(
            if (pressed) ThumbTokens.pressedSize
            else if (!hasContent && !checked) ThumbDimensions.smallThumbSize
            else ThumbDimensions.thumbSize
        )
        val currentWidthAnimation = this.widthAnimation
        // A running width animation supplies the current size, so during a change the thumb is
        // measured at the animated value.
        val width = (if (currentWidthAnimation != null) (currentWidthAnimation.currentValue() as Number).toFloat() else normalWidth).toInt()
        if (width < 0) {
            Preconditions.throwIllegalArgument("width and height must be >= 0")
        }
        // Constraints are fixed to width × width, so the child is measured as a square.
        val thumbPlaceable = measurable.measure(ConstraintsFactory.create(width, width, width, width))

        // The default offset centres the thumb within the track height. For example, track height
        // 32 dp and thumb 16 dp give 8 dp.
        var offset = scope.dpToPx((ThumbDimensions.trackHeight - scope.pxToDp(normalWidth)) / 2.0f)
        val trackEnd = scope.dpToPx(ThumbDimensions.trackWidth - ThumbDimensions.thumbSize - ThumbDimensions.trackPadding)
        val isPressed = pressed
        // Pressed and checked gives the track end minus the edge offset, pressed alone gives the
        // edge offset, and checked alone gives the track end.
        if (isPressed && checked) {
            offset = trackEnd - scope.dpToPx(ThumbTokens.edgeOffset)
        } else if (isPressed && !checked) {
            offset = scope.dpToPx(ThumbTokens.edgeOffset)
        } else if (checked) {
            offset = trackEnd
        }

        // Animate the size and the x offset if their targets changed.
        val sizeAnimation = this.widthAnimation
        // A null animation compares as unequal, so the first measure always launches both tasks:
        // kind 0 for size and kind 1 for offset.
        if (sizeAnimation?.targetState?.value as Float? != normalWidth) {
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = ThumbAnimationTask(this, normalWidth, null, 0) as suspend CoroutineScope.() -> Unit)
        }
        val offsetAnimation = this.xAnimation
        if (offsetAnimation?.targetState?.value as Float? != offset) {
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = ThumbAnimationTask(this, offset, null, 1) as suspend CoroutineScope.() -> Unit)
        }

        if (lastWidth.isNaN() && lastX.isNaN()) {
            lastWidth = normalWidth
            lastX = offset
        }

        // The layout is square at the current, possibly animated, width, and the target offset
        // goes to `ThumbPlacement`.
        return scope.layout(width, width, placementBlock = ThumbPlacement(thumbPlaceable, this, offset))
    }
}
