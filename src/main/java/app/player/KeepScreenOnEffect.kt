package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

/**
 * Playback side effect. In mode 0 it keeps the player view awake while
 * playing or buffering; otherwise it resets the given boolean state.
 */
class KeepScreenOnEffect(
    private val playing: Boolean,
    private val buffering: Boolean,
    private val target: Any?,
    private val mode: Int
) {
    /**
     * In mode 0 target must be a PlayerView, in any other mode a MutableState<Boolean>;
     * another type throws ClassCastException.
     */
    suspend fun run() {
        if (mode == 0) {
            // Only touch the flag when it actually changes.
            val view = target as PlayerView
            val keepOn = playing || buffering
            if (view.getKeepScreenOn() != keepOn) {
                view.setKeepScreenOn(keepOn)
            }
        } else {
            // Clears the flag when paused or while buffering; this branch never sets it true.
            if (!playing || buffering) {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
            }
        }
    }
}
