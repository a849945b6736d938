package app.lambda

// Compose's layer scope under the name home's list's alpha layer takes it by (app.ui2.ActionCallback2 kind 3).

typealias GraphicsLayerScope = androidx.compose.ui.graphics.GraphicsLayerScope
