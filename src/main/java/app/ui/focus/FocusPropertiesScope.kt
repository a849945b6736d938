package app.ui.focus

/* Compose's focus properties under the name that the app's focusProperties lambdas take (NAMES.md). */
typealias FocusPropertiesScope = androidx.compose.ui.focus.FocusProperties
