/*
 * Runs a timed change to flagState chosen by mode. Mode 0 clears a non-null value after 3000 ms
 * and unlisted modes after 2600 ms. Mode 1 sets true after one yield unless it is already true, 2
 * and 3 set true after 350 ms, and 4 sets the flag true, waits 4000 ms, then sets it false.
 */
package app.catalog

import androidx.compose.runtime.MutableState
import app.home.HomeScreenComposables
import app.manga.SettingsRow
import app.profile.lock.AvatarColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/** Timed updates of [flagState]; [mode] selects which one runs. */
suspend fun TimedStateEffect(mode: Int, flagState: MutableState<Any?>) {
    when (mode) {
        0 -> if (flagState.getValue() != null) {
            delay(3000L)
            flagState.setValue(null)
        }

        1 -> if (!HomeScreenComposables.readBoolState(flagState)) {
            yield()
            flagState.setValue(true)
        }

        2, 3 -> {
            delay(350L)
            flagState.setValue(true)
        }

        // If the coroutine is cancelled during the wait, the flag stays true.
        4 -> {
            SettingsRow.setFlag(flagState, true)
            delay(4000L)
            SettingsRow.setFlag(flagState, false)
        }

        else -> {
            val defaultColor = AvatarColors.defaultColor
            if (flagState.getValue() != null) {
                delay(2600L)
                val avatarColor = AvatarColors.defaultColor
                flagState.setValue(null)
            }
        }
    }
}
