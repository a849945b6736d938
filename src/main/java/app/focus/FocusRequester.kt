package app.focus

/** FocusRequester under the name the app's code imports it by. */
typealias FocusRequester = androidx.compose.ui.focus.FocusRequester

/** FocusRequester under the name app.retry's remembered-requester step gives it. */
typealias FocusHandle = androidx.compose.ui.focus.FocusRequester
