package b0

// A draw's transform under the name code in compiled form clips through (app.home GraphicsLayerLambda).
typealias a_2 = androidx.compose.ui.graphics.drawscope.DrawTransform
