/*
 * Starting a scrobble first waits for any running subsJob and then builds the item. It dispatches
 * START only while the given requestGeneration still equals cachedPositionMs and isSkipAvailable
 * holds. The same check runs again after the dispatch before the start is recorded.
 */
package app.player

import android.os.SystemClock
import app.trakt.TraktProgressService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import r3.m_2
import t.f1_2
import t.h1_2
import tracking.ScrobbleAction
import tracking.TrackingScrobbleEvent
import animation.c_2
import animation.g_2

private suspend fun PlayerViewModel2.startScrobble(requestGeneration: Long) {
    subsJob?.join()
    val item = DeviceKeepAlive.buildScrobbleItem(this)
    // The item is stored even when null, so a failed build also clears trackingState.
    trackingState = item
    if (item == null) {
        DeviceKeepAlive.logEvent(this, "start_cancelled", "reason=no_scrobble_item requestGeneration=$requestGeneration")
        return
    }
    if (requestGeneration != cachedPositionMs || !isSkipAvailable) {
        DeviceKeepAlive.logEvent(this, "start_cancelled", "reason=stale_before_dispatch requestGeneration=$requestGeneration")
        return
    }
    val progress = DeviceKeepAlive.currentProgressPercent(this)
    DeviceKeepAlive.logEvent(this, "start_dispatching", "requestGeneration=$requestGeneration progress=$progress")

    // The dispatch suspends, and the returned list's provider keys are logged as failures.
    val dispatched = trackingScrobbleCoordinator.dispatchEvent(
        ScrobbleAction.START,
        TrackingScrobbleEvent(item = item, progressPercent = progress),
    )

    DeviceKeepAlive.logEvent(
        this,
        "start_dispatched",
        "requestGeneration=$requestGeneration failures=${dispatched.map { it.providerId.key }}",
    )

    // State may change during the suspending dispatch, so a stale request leaves the start
    // unrecorded even though the events were sent.
    if (requestGeneration != cachedPositionMs || !isSkipAvailable) {
        DeviceKeepAlive.logEvent(this, "start_not_recorded", "reason=stale_after_dispatch requestGeneration=$requestGeneration")
        return
    }
    isShowingControls = true
    DeviceKeepAlive.logEvent(this, "start_recorded", "requestGeneration=$requestGeneration")
}

// Emits false at once, then true when the remaining part of the timeout has passed.
private fun TraktProgressService.timeoutFlow(): Flow<Boolean> = flow {
    emit(false)
    val elapsedTime = SystemClock.elapsedRealtime() - startedAtMs
    // Example: with a 10000 ms timeout started 3000 ms ago, the wait is 7000 ms, and a negative
    // remainder emits true at once.
    val waitTime = requestTimeoutMs - elapsedTime
    if (waitTime > 0) {
        delay(waitTime)
    }
    emit(true)
}

private suspend fun refreshAnimation(track: f1_2, requestGeneration: Long, state: h1_2) {
    val outcome = c_2.b(track.a, m_2(requestGeneration), state.s)
    // The callback runs only on a Finished outcome and is skipped when t_3 is null.
    if (outcome.b == g_2.Finished) {
        state.t_3?.invoke(m_2(track.b), outcome.a.e.value)
    }
}
