package z1

// Compose focus classes under the names the library and sync files call them by (NAMES.md: z1.).

typealias x_2 = androidx.compose.ui.focus.FocusRequester
