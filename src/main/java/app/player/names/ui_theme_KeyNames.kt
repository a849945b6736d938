package ui.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

// A surface's select-key press as the player's key handler reports it (SelectKeyHandler): the keys that click, and the
// press or its release sent to the surface's interaction source so that it shows pressed while the key is down.

object KeyCodes {
    val keys = setOf(android.view.KeyEvent.KEYCODE_DPAD_CENTER, android.view.KeyEvent.KEYCODE_ENTER, android.view.KeyEvent.KEYCODE_NUMPAD_ENTER)
}

/** [action] 0 the key went down (the press), else it came up (the press released). */
suspend fun handleRemoteKey(eventBus: MutableInteractionSource, appContext: PressInteraction.Press, action: Int) {
    eventBus.emit(if (action == 0) appContext else PressInteraction.Release(appContext))
}
