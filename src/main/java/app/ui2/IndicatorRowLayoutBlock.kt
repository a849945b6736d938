/*
 * Places a row layout's content during the placement pass. Pre-measured children are laid out left
 * to right at a fixed step read from xPositionRef. The divider slot is subcomposed and pinned to
 * the bottom edge. The indicator slot is subcomposed from the placeables list and measured to fill
 * the whole maxWidth by maxHeight area.
 */
package app.ui2

import androidx.compose.runtime.internal.ComposableLambda
import app.constraints.Constraints
import app.constraints.ConstraintsChecks
import app.constraints.ConstraintsKt
import app.measure.Measurable
import app.measure.Placeable
import app.measure.PlacementScope
import app.measure.SubcomposeScope

class IndicatorRowLayoutBlock(
    @JvmField val childPlaceables: ArrayList<Any?>,
    @JvmField val subcomposeScope: SubcomposeScope,
    @JvmField val contentBlock: Function2<Any?, Any?, Any?>,
    @JvmField val xPositionRef: kotlin.jvm.internal.Ref.IntRef,
    @JvmField val constraints: Constraints,
    @JvmField val maxHeight: Int,
    @JvmField val state: ComposableLambda,
    @JvmField val placeables: ArrayList<Any?>,
    @JvmField val maxWidth: Int,
) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val k1Var = o as PlacementScope

        val list = childPlaceables

        for (i in 0 until list.size) {
            // Child i goes at x = i times the step and y 0; with a step of 120, the first three
            // children land at 0, 120 and 240.
            PlacementScope.place(k1Var, list[i] as Placeable, i * xPositionRef.element, 0)
        }

        val dividerMeasurables = subcomposeScope.subcompose(TabSlots.Divider, contentBlock)

        for (i in dividerMeasurables.indices) {
            val dividerPlaceable = (dividerMeasurables[i] as Measurable).measure(Constraints.copy(0, constraints.value, 0, 0, 0, 11))
            // Bottom-aligned: a divider of height 1 in a row of height 48 is placed at y 47.
            PlacementScope.place(k1Var, dividerPlaceable, 0, maxHeight - dividerPlaceable.height)
        }

        val indicatorLambda =
            ContentLambda4Holder(
                state,
                placeables,
                1,
            )
        val indicatorMeasurables =
            subcomposeScope.subcompose(
                TabSlots.Indicator,
                ComposableLambda(
                    1918742627,
                    indicatorLambda,
                    true,
                ),
            )

        for (i in indicatorMeasurables.indices) {
            val indicatorMeasurable = indicatorMeasurables[i] as Measurable

            // Fixed constraints need non-negative sizes, so a negative width or height throws
            // before any measuring.
            if (!(maxWidth >= 0 && maxHeight >= 0)) {
                ConstraintsChecks.throwIllegalArgument("width and height must be >= 0")
            }

            PlacementScope.place(
                k1Var,
                indicatorMeasurable.measure(ConstraintsKt.constraints(maxWidth, maxWidth, maxHeight, maxHeight)),
                0,
                0,
            )
        }

        return Unit
    }
}
