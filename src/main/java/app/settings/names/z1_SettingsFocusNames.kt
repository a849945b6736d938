package z1

// The focus manager under the names the settings' focus retry (PollingCoroutine) calls it by: the
// library's focus owner is internal, so the public FocusManager stands for both.
typealias l_2 = androidx.compose.ui.focus.FocusManager
typealias o_2 = androidx.compose.ui.focus.FocusManager
