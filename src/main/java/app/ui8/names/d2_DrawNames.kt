package d2

// DrawScope under the name EdgeGlowDrawer's compiled draw lambda imports it by.
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
