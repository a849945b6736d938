package c0

import androidx.compose.ui.Alignment
import app.dispatch.BoxAlignmentKt

/** Box's measure policy as code in compiled form builds it (app.dispatch.BoxAlignmentKt). */
object p_2 {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean) = BoxAlignmentKt.boxMeasurePolicy(alignment, propagateMinConstraints)
}
