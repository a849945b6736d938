/*
 * Measures its child with unbounded height and places it through ScrollPlacer, which receives this
 * modifier, the placeable and the clipped height. As a data class, its equality covers the
 * scroller position, cursor offset, transformed text and layout provider.
 */
package app.state3

import input.VisualText
import kotlin.math.min
import measure.Measurable
import measure.MeasureModifier
import measure.MeasureResult
import measure.MeasureScope
import runtime.ScrollPlacer
import units.ConstraintsMath

data class VerticalScrollModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: VisualText,
    val textLayoutResultProvider: Function0<Any?>,
) : MeasureModifier {
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Measure with unbounded height, then clip the reported height to the constraints
        val placeable = measurable.measure(ConstraintsMath.copy(0, constraints, 0, 0, Int.MAX_VALUE, 7))
        // A child 500 tall under a max height of 200 gives a layout 200 tall; the width is the
        // child's own width.
        val height = min(placeable.height, ConstraintsMath.maxHeight(constraints))
        return MeasureScope.layoutWithDefaults(scope, placeable.width, height, ScrollPlacer(this, placeable, height))
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
    }
}
