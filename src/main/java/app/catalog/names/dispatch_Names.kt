package app.dispatch

import androidx.compose.ui.Alignment

/** Box's measure policy (its alignment, whether min constraints reach the children) for a box built by hand in compiled form. */
object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        BoxAlignmentKt.boxMeasurePolicy(alignment, propagateMinConstraints)
}
