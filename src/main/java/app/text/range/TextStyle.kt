package app.text.range

/** TextStyle under the name the app's code imports it by. */
typealias TextStyle = androidx.compose.ui.text.TextStyle
