package u2

// ContentDrawScope under the name EdgeGlowDrawer's compiled draw lambda imports it by.
typealias ContentDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
