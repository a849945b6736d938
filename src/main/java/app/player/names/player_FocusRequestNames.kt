package app.player

import app.ui.detail2.isSelectKey
import app.profile.lock.AvatarColors

// Focus and key helpers under the names the player's lambdas call them by (OneShotAction, KeyEventHandler3).

/** z1.x_2.a(): FocusRequester.requestFocus(). */
internal fun z1.x_2.a() = requestFocus()

/** A Compose key event's Android event (KeyEventHandler3 reads it as nativeEvent). */
internal val androidx.compose.ui.input.key.KeyEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent

/** AvatarColors.matchesKeyCode: the select keys (center, enter, numpad enter) that a key-up clicks with. */
internal fun AvatarColors.matchesKeyCode(keyCode: Int) = isSelectKey(keyCode)
