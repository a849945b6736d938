package app.trakt

import app.domain.event.StreamEvent

/**
 * A **result** with its **version** and whether it is complete.
 */
data class Snapshot(val result: StreamEvent, val version: Long, val isComplete: Boolean) {
    /**
     * Returns a copy; result and version are kept unchanged.
     */
    fun markComplete(): Snapshot = copy(isComplete = true)
}
