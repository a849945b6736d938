package app.dispatch

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

private val column: ColumnScope = Class.forName("androidx.compose.foundation.layout.ColumnScopeInstance")
    .getField("INSTANCE").get(null) as ColumnScope

/** A weight in a Column (LayoutWeightElement(weight, fill)), as NowPlayingContent's body takes its height. */
fun c1_2(weight: Float, fill: Boolean): Modifier = with(column) { Modifier.weight(weight, fill) }
