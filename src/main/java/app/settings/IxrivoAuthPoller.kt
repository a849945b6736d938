/*
 * Polls the auth repository until the pin is approved, denied or expired, or the poll fails,
 * publishing progress into the owner's mutable state flow. A second method eases a scroll position
 * toward a target, one step per frame. poll marks the state as polling, then on each pass re-reads
 * the pin, stops on expiry, waits, and asks the repository once; only a pending answer loops
 * again. animate runs on the frame clock until the offset reaches a target that stayed put.
 */
package app.settings

import app.cache.CacheState
import app.frames.FrameTimeCallback
import app.gestures.ScrollHandle
import app.scroll.ScrollPosition
import app.ixrivo.PollApproved
import app.ixrivo.PollDenied
import app.ixrivo.PollExpired
import app.ixrivo.PollPending
import app.state.FrameClocks
import app.state.MutableIntValue
import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.exp

private class IxrivoAuthPoller(private val owner: IxrivoAuthViewModel) {
    suspend fun poll(scope: CoroutineScope) {
        owner.mutableState.update { it.copy(isPolling = true, errorMessage = null) }
        while (scope.isActive) {
            // The pin is re-read on every pass, so the loop returns once the repository state
            // holds no pin.
            val activePin = owner.authRepository.state.value.pin ?: return
            val remaining = activePin.expiresAtMs - System.currentTimeMillis()
            // On expiry the store is written with null and the current settings snapshot, and then
            // polling ends with the expired error.
            if (remaining <= 0L) {
                val store = owner.authRepository.store
                store.write(null, store.settings.snapshot())
                owner.mutableState.update {
                    it.copy(
                        isPolling = false,
                        errorMessage = owner.context.getString(R.string.ixrivo_error_code_expired),
                    )
                }
                return
            }

            // The wait is intervalMs times 1000, capped at the time left: intervalMs 5 with 3000
            // ms remaining waits min(5000, 3000) = 3000 ms, so the next pass sees the expiry.
            delay((activePin.intervalMs * 1000L).coerceAtMost(remaining))
            try {
                when (owner.authRepository.poll()) {
                    PollPending -> {
                        owner.mutableState.update {
                            it.copy(statusMessage = owner.context.getString(R.string.ixrivo_status_waiting))
                        }
                        // Pending is the only answer that loops; every other outcome reaches the
                        // return below.
                        continue
                    }

                    PollApproved -> {
                        owner.syncManager.setCacheState(CacheState.INVALIDATED)
                        owner.mutableState.update {
                            it.copy(
                                isPolling = false,
                                statusMessage = owner.context.getString(R.string.ixrivo_status_connected),
                            )
                        }
                    }

                    PollExpired, PollDenied -> {
                        owner.mutableState.update {
                            it.copy(
                                isPolling = false,
                                errorMessage = owner.context.getString(R.string.ixrivo_error_code_expired),
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it ends the coroutine instead of landing in the
                // generic error branch.
                throw e
            } catch (t: Throwable) {
                owner.mutableState.update {
                    it.copy(isPolling = false, errorMessage = IxrivoAuthViewModel.describeError(owner, t))
                }
                return
            }
        }
    }

    // Eases the scroll position toward the target value once per frame.
    suspend fun animate(scrollScope: ScrollHandle, scrollState: ScrollPosition, mutableIntState: MutableIntValue) {
        var elapsed = (FrameClocks.of(coroutineContext).withFrameNanos(FrameTimeCallback(4)) as Number).toLong()
        while (true) {
            val current = (FrameClocks.of(coroutineContext).withFrameNanos(FrameTimeCallback(4)) as Number).toLong()
            // Frame times are nanoseconds, so dividing by 1e9 gives seconds; the 0.05 cap stops
            // one long frame from making a big jump.
            val dt = ((current - elapsed) / 1.0E9f).coerceIn(0.0f, 0.05f)
            val value = mutableIntState.intValue.toFloat()
            val remaining = value - scrollState.offsetState.intValue
            // Within 0.5 of the target the rest is scrolled at once, and the loop ends only if a
            // fresh read of the target still matches.
            if (abs(remaining) < 0.5f) {
                scrollScope.scrollBy(remaining)
                if (mutableIntState.intValue == value.toInt()) break
            } else {
                // Each step closes the fraction 1 - exp(-12·dt) of the gap: about 0.17 at dt
                // 0.016, and at most about 0.45.
                scrollScope.scrollBy((1.0f - exp(dt * -12.0f)) * remaining)
            }

            elapsed = current
        }
    }
}
