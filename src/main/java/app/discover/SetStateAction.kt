/*
 * Writes the argument into one MutableState, with kind choosing how the argument is cast and
 * converted before the write. Several kinds share a branch, and an argument of the wrong type for
 * its kind throws ClassCastException at the cast.
 */
package app.discover

import app.state.MutableState
import r3.PackedSize
import androidx.compose.ui.layout.LayoutCoordinates
import app.settings.HomeTab
import app.util3.MiscHelpers
import z1.ActivePlaybackSession

/**
 * kind is fixed at construction, so an instance always applies the same conversion; kinds not
 * matched below fall through to the HomeTab branch.
 */
class SetStateAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val packedValue = (p1 as PackedSize).value
                // The packed value is wrapped in a new PackedSize before it is stored.
                state.value = PackedSize(packedValue)
                return Unit
            }
            1 -> {
                MiscHelpers.setStateValue(
                    p1 as ActivePlaybackSession,
                    state,
                )
                return Unit
            }
            // Kinds 2, 3 and 4 turn a boolean into a tag or null: true stores "type", "catalog" or
            // "genre", and false clears the state to null.
            2 -> {
                val boolValue = p1 as Boolean
                state.value = if (boolValue) "type" else null
                return Unit
            }
            3 -> {
                val boolValue = p1 as Boolean
                state.value = if (boolValue) "catalog" else null
                return Unit
            }
            4 -> {
                val boolValue = p1 as Boolean
                state.value = if (boolValue) "genre" else null
                return Unit
            }
            5 -> {
                val session = p1 as ActivePlaybackSession
                // Stores whether the session is buffering, as a Boolean.
                state.value = session.isBuffering()
                return Unit
            }
            6, 7, 8 -> {
                val boolValue = p1 as Boolean
                state.value = boolValue
                return Unit
            }
            9, 10, 11, 12 -> {
                MiscHelpers.setStateValue(
                    p1 as ActivePlaybackSession,
                    state,
                )
                return Unit
            }
            13 -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
            14, 15, 23, 25 -> {
                val buffering = p1 as ActivePlaybackSession
                // The stored value is true when the session is paused or buffering, and false only
                // when neither holds.
                state.value = buffering.isPaused() || buffering.isBuffering()
                return Unit
            }
            16, 17 -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
            18, 19 -> {
                MiscHelpers.setStateValue(
                    p1 as ActivePlaybackSession,
                    state,
                )
                return Unit
            }
            20, 21 -> {
                val title = p1 as String
                state.value = title
                return Unit
            }
            22 -> {
                // Keeps digits only, so "12a3" is stored as "123" and "abc" as an empty string.
                val filtered = (p1 as String).filter { it.isDigit() }
                state.value = filtered
                return Unit
            }
            24 -> {
                val still = p1 as String
                state.value = still
                return Unit
            }
            26 -> {
                MiscHelpers.setStateValue(
                    p1 as ActivePlaybackSession,
                    state,
                )
                return Unit
            }
            27 -> {
                state.value = p1 as HomeTab
                return Unit
            }
            28 -> {
                state.value = p1 as LayoutCoordinates
                return Unit
            }
            else -> {
                // Any unlisted kind, such as 29 or -1, is handled like 27 and expects a HomeTab.
                state.value = p1 as HomeTab
                return Unit
            }
        }
    }
}
