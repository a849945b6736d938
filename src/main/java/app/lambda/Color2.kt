package app.lambda

/** Color under the name the app's code imports it by. */
typealias Color2 = androidx.compose.ui.graphics.Color
