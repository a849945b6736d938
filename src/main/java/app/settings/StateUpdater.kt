/*
 * Serves as a one-argument callback that stores event data into a shared state, with mode picking
 * the expected argument type and how it becomes the stored value. Modes write layout coordinates,
 * sizes, booleans, strings or ints directly, read focus flags from an ActivePlaybackSession, or
 * set true on image-load Success or Error states. Others track text overflow or delegate to
 * MiscHelpers.setStateValue. Because every branch casts its argument, a caller passing the wrong
 * type for its mode gets a ClassCastException.
 */
package app.settings

import app.component.ActivePlaybackSession
import androidx.compose.ui.layout.LayoutCoordinates
import app.units.PackedSize
import androidx.compose.ui.text.TextLayoutResult as EventHolder
import app.util3.MiscHelpers
import app.state.MutableState
import coil3.compose.AsyncImagePainter

// Writes what it receives into [state]; [mode] selects how the incoming value is read.
class StateUpdater(state: MutableState<*>, val mode: Int) : Function1<Any?, Unit> {
    // Its callers hand typed states (String, Int, Boolean); each kind writes what its callback gives.
    @Suppress("UNCHECKED_CAST")
    val state = state as MutableState<Any?>

    /**
     * Mode 1 accepts null through its nullable cast while mode 0 rejects it; modes outside 0–24
     * fall to the final branch.
     */
    override fun invoke(p0: Any?) {
        val it = p0
        when (mode) {
            0 -> {
                state.value = it as LayoutCoordinates
            }
            1 -> {
                state.value = it as PackedSize?
            }
            2 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            3 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            4 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            5 -> {
                val buffering = (it as ActivePlaybackSession).isFocused
                // The stored value must already be a non-null Boolean, and it is written only when
                // focus differs: stored false with isFocused true writes true.
                if ((state.value as Boolean) != buffering) {
                    state.value = buffering
                }
            }
            6 -> {
                val buffering2 = (it as ActivePlaybackSession).isFocused
                if ((state.value as Boolean) != buffering2) {
                    state.value = buffering2
                }
            }
            7 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            8 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            9 -> {
                state.value = it as Boolean
            }
            10 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            11 -> {
                state.value = it as String
            }
            12 -> {
                state.value = it as String
            }
            13 -> {
                state.value = it as Int
            }
            14 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            15 -> {
                state.value = (it as ActivePlaybackSession).hasFocus
            }
            16 -> {
                // The cast doubles as a check, so only a Success state reaches the write, and
                // nothing here resets the flag to false.
                it as AsyncImagePainter.State.Success
                state.value = true
            }
            17 -> {
                it as AsyncImagePainter.State.Error
                state.value = true
            }
            18 -> {
                val session = it as ActivePlaybackSession
                // True while it or a child has focus.
                state.value = session.hasFocus || session.isFocused
            }
            19 -> {
                it as AsyncImagePainter.State.Error
                state.value = true
            }
            20 -> {
                // A fresh PackedSize is built from the incoming one's raw value.
                state.value = PackedSize((it as PackedSize).value)
            }
            21 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            22 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            23 -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
            24 -> {
                val result = it as EventHolder
                // The same compare-then-write as modes 5 and 6, using the text layout's
                // hasVisualOverflow.
                if (result.hasVisualOverflow != (state.value as Boolean)) {
                    state.value = result.hasVisualOverflow
                }
            }
            else -> {
                MiscHelpers.setStateValue(it as ActivePlaybackSession, state)
            }
        }
    }
}
