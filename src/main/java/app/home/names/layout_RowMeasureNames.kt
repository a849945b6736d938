package layout

import androidx.compose.ui.layout.MeasurePolicy

/** A row's measure policy under the type home's icon-and-text row (app.home.TextContent) declares it by. */
class RowMeasure(policy: MeasurePolicy) : MeasurePolicy by policy
