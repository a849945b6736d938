package app.focus

/** FocusRequester under the name the app's code imports it by. */
typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
