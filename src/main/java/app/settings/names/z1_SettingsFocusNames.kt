package z1

// The focus manager under the name the settings' focus retry (PollingCoroutine) calls it by.
typealias l_2 = androidx.compose.ui.focus.FocusManager
