package app.ui.detail2

// The select-key function object under the name KeyEventHandler3 reads it by (IsSelectKeyReference.instance).

val IsSelectKeyReference.instance: IsSelectKeyReference get() = IsSelectKeyReference

// Compose's key event's Android event under the name the comment keys read it by (KeyEventHandler2).
internal val androidx.compose.ui.input.key.KeyEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent
