package c0

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.BoxAlignmentKt
import app.state.bridge

/** Box's measure policy as code in compiled form builds it (app.dispatch.BoxAlignmentKt), and a Box with no content. */
object p_2 {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean) = BoxAlignmentKt.boxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = bridge(composer) { Box(modifier) }
}
