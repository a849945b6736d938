package focus

/** Compose's FocusState under the two names app.ui3.StateSetterCallback casts a focus change to. */
typealias FocusState = androidx.compose.ui.focus.FocusState
typealias FocusStateValue = androidx.compose.ui.focus.FocusState
