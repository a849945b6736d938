package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.dispatch.ColumnKt

// Arrangements and measure policies as code in compiled form calls them
// (app.ui4.AddonScreenBlock); each is app.dispatch's or Compose's own.

object Arrangements {
    @JvmField val spaceBetween = Arrangement.SpaceBetween
    @JvmField val start = Arrangement.Start
    @JvmField val top = Arrangement.Top
    @JvmField val center = Arrangement.Center
    @JvmField val START = Arrangement.Start
}

object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        ColumnKt.rowMeasurePolicy(arrangement, alignment, composer, changed)

    /** The same row policy under the type home's icon-and-text row (app.home.TextContent) declares it by. */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        RowMeasure(rowMeasurePolicy(arrangement, alignment, composer, changed))
}

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed)
}
