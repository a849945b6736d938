package app.player

import app.state.MutableState
import kotlinx.coroutines.delay
import kotlin.ranges.coerceAtLeast

class TickerJob(private val mode: Int, private val state: MutableState<Any?>) {
    suspend fun run() {
        when (mode) {
            0 -> { // Publish current time, aligned to minute boundaries
                while (true) {
                    val now = System.currentTimeMillis()
                    state.value = now
                    // Time left to the next minute, 1 to 60000 ms.
                    val offset = 60_000L - (now % 60_000L)
                    // Near a boundary the wait is raised: 500 ms left becomes 1000, so publishing
                    // lands 500 ms past the minute.
                    delay(offset.coerceAtLeast(1000L))
                }
            }
            1 -> { // Publish current time, aligned to second boundaries
                while (true) {
                    val now = System.currentTimeMillis()
                    state.value = now
                    val offset = 1_000L - (now % 1_000L)
                    delay(offset.coerceAtLeast(250L))
                }
            }
            else -> { // If the flag is set, clear it after 2s
                // The state must hold a Boolean here, or the cast throws.
                if (state.value as Boolean) {
                    delay(2_000)
                    state.value = false
                }
            }
        }
    }
}
