package modifier

import androidx.compose.ui.input.key.KeyEvent

// Compose's key event under the name the detail page's key handlers take it by (KeyEventHandler3: modifier.b_2,
// whose field a is the Android event).

typealias b_2 = KeyEvent

val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
