package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.key.KeyEvent

// Key and focus-tracker names the player's key handlers read (KeyEventHandler, KeyEventHandler4, KeyNavigationHandler).

/** A Compose key event's Android event. */
internal val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

/** The tracked index of a focus tracker (t1_2.h()). */
internal fun MutableIntState.h(): Int = intValue
