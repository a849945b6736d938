@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

// RowScope.weight's element as code in compiled form builds it (app.ui4.ProviderCardContent's text column).

fun c1_2(weight: Float, fill: Boolean): Modifier = LayoutWeightElement(weight, fill)
