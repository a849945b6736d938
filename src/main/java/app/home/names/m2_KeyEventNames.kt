package m2

// Compose's key event under the name home's key handler takes it by (TrailerKeyHandler: m2.b_2, its field a the Android event).

typealias b_2 = androidx.compose.ui.input.key.KeyEvent
