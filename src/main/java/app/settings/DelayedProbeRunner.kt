/*
 * Suspends for delayMillis, then calls a() on probe once, with any exception it throws caught and
 * dropped.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedProbeRunner(
    private val delayMillis: Long,
    private val probe: z1.x_2,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        runCatching { probe.a() }
    }
}
