package b2

// Compose's layer scope and transform origin under the names code in compiled form takes them by (app.home GraphicsLayerLambda).
typealias t0_2 = androidx.compose.ui.graphics.GraphicsLayerScope
typealias a1_2 = androidx.compose.ui.graphics.TransformOrigin
