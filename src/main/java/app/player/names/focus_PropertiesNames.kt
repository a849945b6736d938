package app.focus

// Compose's focus properties under the name the player's panel lambda takes them by (FocusPropertiesLambda kind 0).
typealias FocusPropertiesBuilder = androidx.compose.ui.focus.FocusProperties
