package app.player

import androidx.compose.ui.focus.FocusRequester

// FocusRequester.requestFocus() for the player's Java lambdas (SeekAction): this Compose hides its no-argument form from Java.
object PlayerFocus {
    @JvmStatic fun requestFocus(requester: FocusRequester) = requester.requestFocus()
}
