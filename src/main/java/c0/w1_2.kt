package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.dispatch.ColumnKt

/** Row's measure policy as code in compiled form builds it (app.dispatch.ColumnKt). */
object w1_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        ColumnKt.rowMeasurePolicy(arrangement, alignment, composer, changed)
}
