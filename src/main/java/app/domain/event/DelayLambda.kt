/*
 * Suspends the caller for delayMs through kotlinx delay, and non-positive values return at once.
 */
package app.domain.event

import kotlinx.coroutines.delay

internal class DelayLambda {
    suspend operator fun invoke(delayMs: Long) = delay(delayMs)
}
