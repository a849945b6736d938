package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.dispatch.ColumnKt

// Arrangements as code in compiled form reads them (app.ui4.AddonScreenBlock), and the row policy home's
// icon-and-text row takes; each is app.dispatch's or Compose's own.

object Arrangements {
    @JvmField val spaceBetween = Arrangement.SpaceBetween
    @JvmField val start = Arrangement.Start
    @JvmField val top = Arrangement.Top
    @JvmField val center = Arrangement.Center
    @JvmField val START = Arrangement.Start
}

object RowPolicies {
    /** Row's measure policy (app.dispatch.ColumnKt's) under the type home's icon-and-text row (app.home.TextContent) declares it by. */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        RowMeasure(ColumnKt.rowMeasurePolicy(arrangement, alignment, composer, changed))
}
