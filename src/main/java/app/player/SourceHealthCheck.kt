/*
 * Runs only when the health check is on and a target is pending. Each target except Downloaded
 * also needs its own flag to be true. After fixed delays around awaitCondition, it asks for focus
 * and then clears the pending target.
 */
package app.player

import app.ui.detail2.awaitCondition
import app.state.l1_2
import kotlinx.coroutines.delay
import z1.x_2

/**
 * Moves focus to the requester that belongs to the pending [AuthSession2] target,
 * provided that target is enabled, and then clears the pending target.
 */
suspend fun sourceHealthCheck(
    healthCheck: Boolean,
    hasFocusable: Boolean,
    hasPinned: Boolean,
    hasExtractionInProgress: Boolean,
    hasPaused: Boolean,
    hasFailed: Boolean,
    hasError: Boolean,
    focusableReq: x_2,
    pinnedReq: x_2,
    extractionInProgressReq: x_2,
    pausedReq: x_2,
    failedReq: x_2,
    errorReq: x_2,
    downloadedReq: x_2,
    activeState: l1_2<AuthSession2?>,
) {
    if (!healthCheck) return
    val active = activeState.value ?: return
    // Any early return inside this when leaves activeState unchanged, so the target stays pending
    // for a later call.
    val requester: x_2 = when (active) {
        AuthSession2.Error -> {
            if (!hasError) return
            errorReq
        }
        AuthSession2.Pinned -> {
            if (!hasPinned) return
            pinnedReq
        }
        AuthSession2.Focusable -> {
            if (!hasFocusable) return
            focusableReq
        }
        AuthSession2.ExtractionInProgress -> {
            if (!hasExtractionInProgress) return
            extractionInProgressReq
        }
        AuthSession2.Paused -> {
            if (!hasPaused) return
            pausedReq
        }
        AuthSession2.Failed -> {
            if (!hasFailed) return
            failedReq
        }
        AuthSession2.Downloaded -> downloadedReq
    }
    // Waits 80 ms, calls awaitCondition with 2 and the chosen requester, then waits 200 ms more
    // before the focus request.
    delay(80)
    awaitCondition(2, requester)
    delay(200)
    // Focus failures are ignored.
    runCatching { requester.requestFocus() }
    // Cleared only after the focus attempt, even if requestFocus threw.
    activeState.value = null
}
