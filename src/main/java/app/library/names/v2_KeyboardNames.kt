package v2

// Compose's keyboard controller under the name the library and sync files call it by (NAMES.md: v2.o2_2).

typealias o2_2 = androidx.compose.ui.platform.SoftwareKeyboardController
