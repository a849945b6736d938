/*
 * Waits two background scheduler steps, then calls a on the map entry for key once, ignoring any
 * exception it throws, and finally calls onExhausted. It returns without doing anything if
 * maxRetries is not positive, key is null or key has no entry.
 */
package app.ui.detail2

import app.settings.a
import app.state.BackgroundScheduler
import app.state.awaitStep
import kotlin.coroutines.coroutineContext
import z1.x_2

internal class RetryLoop(
    private val maxRetries: Int,
    private val key: Int?,
    private val map: Map<Int, x_2>,
    private val onExhausted: () -> Unit
) {
    suspend fun run() {
        if (maxRetries <= 0) return
        val k = key ?: return
        val f = map[k] ?: return
        val sched = BackgroundScheduler.forContext(coroutineContext)
        // Let two scheduler steps pass before acting on the target.
        repeat(2) {
            sched.awaitStep { }
        }
        runCatching { f.a() }
        // Reached whether the call above succeeded or threw.
        onExhausted()
    }
}
