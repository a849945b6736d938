package app.player

import androidx.compose.runtime.MutableState

private fun changeCount(
    hasPending: Any?,
    value: String?,
    lastPositionRef: MutableState<String?>,
    hasSeenInitialPositionRef: MutableState<Boolean>,
    userPausedRef: MutableState<Boolean>,
    progressChangeCountRef: MutableState<Int>
) {
    // While the job is set, the value is only recorded and never counted.
    if (hasPending != null) {
        lastPositionRef.value = value
    } else {
        // Counts only a real move between two non-null values, after the initial position, while
        // not paused. For example, "0:05" then "0:06" adds 1.
        if (value != null && lastPositionRef.value != null &&
            value != lastPositionRef.value &&
            hasSeenInitialPositionRef.value &&
            !userPausedRef.value
        ) {
            progressChangeCountRef.value++
        }
        // A null is stored too, so the next non-null value is not counted.
        lastPositionRef.value = value
    }
}

/** Stores [value]; while no progress job is set, counts a change of it from the last stored value. */
fun changeProgressCount(
    e: PlayerUiState,
    value: String?,
    lastPositionRef: MutableState<String?>,
    hasSeenInitialPositionRef: MutableState<Boolean>,
    userPausedRef: MutableState<Boolean>,
    progressChangeCountRef: MutableState<Int>
) {
    changeCount(e.progressJob, value, lastPositionRef, hasSeenInitialPositionRef, userPausedRef, progressChangeCountRef)
}

/** Stores [value]; while no timeout job is set, counts a change of it from the last stored value. */
fun changeTimeoutCount(
    e: PlayerUiState,
    value: String?,
    lastPositionRef: MutableState<String?>,
    hasSeenInitialPositionRef: MutableState<Boolean>,
    userPausedRef: MutableState<Boolean>,
    progressChangeCountRef: MutableState<Int>
) {
    changeCount(e.timeoutJob, value, lastPositionRef, hasSeenInitialPositionRef, userPausedRef, progressChangeCountRef)
}
