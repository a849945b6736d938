package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.dispatch.ColumnKt

/** Column's measure policy as code in compiled form builds it (app.dispatch.ColumnKt). */
object y_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed)
}
