package app.lambda

// The image and its colour filter that the player's panel lambda draws (FocusPropertiesLambda kind 1; an Image's
// colorFilter is a GestureCallbacks where the title page passes one).
typealias BitmapBrush = androidx.compose.ui.graphics.ImageBitmap
typealias GestureCallbacks = androidx.compose.ui.graphics.ColorFilter
