@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

// The scopes of a tv-material Surface's and Card's content, and Row's weight modifier, as the
// add-on screen's rows (app.ui4.AddonScreenBlock) name them.
typealias SurfaceScope = BoxScope
typealias CardScope = ColumnScope

/** Row's weight modifier (LayoutWeightElement, internal to Compose). */
@Suppress("FunctionName")
fun WeightModifier(weight: Float, fill: Boolean): Modifier = LayoutWeightElement(weight, fill)
