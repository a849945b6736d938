package u2

// The content draw scope under the name code in compiled form draws through (app.home GraphicsLayerLambda).
typealias l0_2 = androidx.compose.ui.graphics.drawscope.ContentDrawScope
