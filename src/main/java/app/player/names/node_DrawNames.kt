package app.node

// The scope a draw-with-content lambda gets, under the name the player's panel lambda takes it by (FocusPropertiesLambda kind 1).
typealias LayoutDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
