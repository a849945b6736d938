package v2

// Compose's keyboard controller under the names the library and sync files call it by (NAMES.md: v2.o2_2, v2.o1_2).

typealias o2_2 = androidx.compose.ui.platform.SoftwareKeyboardController

typealias o1_2 = androidx.compose.ui.platform.SoftwareKeyboardController
