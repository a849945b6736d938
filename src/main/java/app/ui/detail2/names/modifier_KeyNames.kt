package modifier

import androidx.compose.ui.input.key.KeyEvent

// Compose's key event under the name the player's key handlers take it by (app.player KeyEventHandler: modifier.b_2,
// whose field a is the Android event, which KeyPressHandler reads too).

typealias b_2 = KeyEvent

val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
