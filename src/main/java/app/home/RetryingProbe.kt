/*
 * Calls a ProbeTarget after waiting on the connection manager, up to eight times, and stops at the
 * first call that returns without throwing. Nothing runs unless the object was built both enabled
 * and ready.
 */
package app.home

import app.home.probe.ProbeTarget
import app.profileselect.ConnectionManager
import app.state.DispatcherProvider
import kotlin.coroutines.coroutineContext

internal class RetryingProbe(
    private val isEnabled: Boolean,
    private val isReady: Boolean,
    private val connectionManager: ConnectionManager,
    probeTarget: ProbeTarget
) {

    private var probe: ProbeTarget = probeTarget

    suspend fun run() {
        if (!isEnabled || !isReady) return
        // Suspends on the connection manager once, before the first attempt.
        connectionManager.awaitConnection(0, 0)
        // Wait one step before each attempt; give up after eight tries.
        repeat(8) {
            DispatcherProvider.default(coroutineContext).withDelay { }
            // A thrown exception counts as a failed attempt, and if all eight attempts fail, run
            // simply returns.
            if (runCatching { probe.probe() }.isSuccess) return
        }
    }
}
