package app.player

import app.ui.detail2.isSelectKey
import app.profile.lock.AvatarColors

// Key helpers under the names the player's key handler calls them by (KeyEventHandler3; app.ui.detail2's KeyEventHandler2
// imports nativeEvent too).

/** A Compose key event's Android event (KeyEventHandler3 reads it as nativeEvent). */
internal val androidx.compose.ui.input.key.KeyEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent

/** AvatarColors.matchesKeyCode: the select keys (center, enter, numpad enter) that a key-up clicks with. */
internal fun AvatarColors.matchesKeyCode(keyCode: Int) = isSelectKey(keyCode)
