package app.transform

// A draw context's transform, under the name the player's panel lambda casts it to (FocusPropertiesLambda kind 1).
typealias TransformMatrix = androidx.compose.ui.graphics.drawscope.DrawTransform
