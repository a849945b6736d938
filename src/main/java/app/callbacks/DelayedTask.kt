/*
 * Chooses by caseIndex between awaiting a condition on the worker and requesting focus after a
 * short suspending delay.
 */
package app.callbacks

import app.ui.detail2.awaitCondition
import kotlinx.coroutines.delay
import z1.x_2

/**
 * Indices 1, 3 and 4 call worker.requestFocus() after a fixed delay; every other index awaits a condition
 * instead.
 */
class DelayedTask(private val caseIndex: Int, private val worker: x_2) {
    suspend fun run() {
        when (caseIndex) {
            // Only index 0 passes 3 to awaitCondition; every other awaiting index, negatives
            // included, passes 2.
            0 -> awaitCondition(3, worker)
            1, 3 -> {
                // Waits 150 ms; the delay is outside the try, so a cancellation here propagates
                // instead of being swallowed.
                delay(150L)
                try {
                    // Any exception from requestFocus is discarded, so run still returns normally.
                    worker.requestFocus()
                } catch (_: Exception) {  }
            }
            4 -> {
                delay(100L)
                try {
                    worker.requestFocus()
                } catch (_: Exception) {  }
            }
            2, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> awaitCondition(2, worker)
            else -> awaitCondition(2, worker)
        }
    }
}
