package keyscroll

import android.view.KeyEvent
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.times
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Key handler for onPreviewKeyEvent. Held up and down arrows drive a timed fling, and returning
 * true consumes the event. All state lives in the atomic holders passed in, so it outlives this
 * instance.
 */
class KeyScrollHandler(
    val pendingMode : AtomicReference<HandleEventTask>,
    val pendingDirection : AtomicInteger,
    val flingJob : AtomicReference<Job?>,
    val scrollable : ScrollableState,
    val canScrollForward : ()->Boolean,
    val density : Density,
    val scope : CoroutineScope,
    val repeatJob : AtomicReference<Job?>,
    val onFlingDistance : (Int)->Unit,
    val fastScrolling : AtomicReference<Boolean>,
    val onFastScrollingChanged : (Boolean)->Unit
) : (KeyEventWrapper) -> Boolean {

    companion object  {
        /**
         * Resets all scroll state to idle. Each holder is swapped with getAndSet so that
         * concurrent calls act on an old value only once.
         */
        fun stopScroll(
            pendingMode : AtomicReference<HandleEventTask>,
            pendingDirection : AtomicInteger,
            flingJob : AtomicReference<Job?>,
            repeatJob : AtomicReference<Job?>,
            onFlingDistance : (Int)->Unit,
            fastScrolling : AtomicReference<Boolean>,
            onFastScrollingChanged : (Boolean)->Unit
        ) {
            // Cancel the fling and the repeat timer
            val prevMode = pendingMode.getAndSet(HandleEventTask.None)
            val prevDirection = pendingDirection.getAndSet(0)
            flingJob.getAndSet(null)?.cancel()
            repeatJob.getAndSet(null)?.cancel()

            // Reset fast scrolling flag
            val wasFastScrolling = fastScrolling.getAndSet(false)
            // Fires only on a real true to false change, not on every stop.
            if (wasFastScrolling != false) {
                onFastScrollingChanged(false)
            }

            // Report the last vertical direction
            val upDown = prevMode == HandleEventTask.Vertical
            // Reports -1 or +1 only after a vertical fling, and a zero direction falls back to +1.
            if (upDown) onFlingDistance(if (prevDirection == 0) 1 else prevDirection)
        }
    }

    override fun invoke(event: KeyEventWrapper) : Boolean {

        // Get key code
        val keyEvent = event.nativeKeyEvent
        val keyCode = keyEvent.keyCode

        // Classify the key
        val wantedRight = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val wantedLeft = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val wantedHorizontal = wantedLeft || wantedRight

        val wantedUpArrow = keyCode == KeyEvent.KEYCODE_DPAD_UP
        val wantedDownArrow = keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        val wantedUpDown = wantedUpArrow || wantedDownArrow

        // Check if we want anything and exit if nothing
        if (!wantedHorizontal && !wantedUpDown) return false

        // Check for key release and halt scrolling
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            // If there was scrolling going on we need to halt it
            if (pendingMode.get() != HandleEventTask.None) {
                stopScroll(pendingMode, pendingDirection, flingJob, repeatJob, onFlingDistance, fastScrolling, onFastScrollingChanged)
            }
            // The release is not consumed, so other handlers still see it.
            return false
        }

        // Restrict processing to key down only
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false

        // Only handle key repeats
        if (keyEvent.repeatCount == 0)  return false

        // The first press, with repeat count 0, was passed on above, so only held keys get here.
        // Holding left or right ends any vertical fling.
        if (wantedHorizontal) {
            // If there is any scrolling already going on we need to halt it
            if (pendingMode.get() != HandleEventTask.None) {
                stopScroll(pendingMode, pendingDirection, flingJob, repeatJob, onFlingDistance, fastScrolling, onFastScrollingChanged)
            }
            // Leave horizontal keys to the built in focus handling
            return false
        }

        // Check arrows direction
        val curentDirection = if (wantedUpArrow) -1 else +1

        // Start a new fling unless one is already active in this mode and direction
        if (pendingMode.get() != HandleEventTask.Vertical
            || pendingDirection.get() != curentDirection
            || flingJob.get()?.isActive != true
        ) {
            // Cancel any fling that is still going on
            flingJob.getAndSet(null)?.cancel()

            // Nothing to do at the end of the list or when forward scrolling must halt
            if (run {
                    // This stops when the list cannot move further this way, or when moving
                    // forward and canScrollForward() returns true.
                    val doTop = (curentDirection > 0 && !scrollable.canScrollForward) || (curentDirection < 0 && !scrollable.canScrollBackward)
                    val doForward = curentDirection > 0 && canScrollForward()
                    doTop || doForward
                }
            ) {
                // If there is any scrolling already going on we need to halt it
                if (pendingMode.get() != HandleEventTask.None) {
                    stopScroll(pendingMode, pendingDirection, flingJob, repeatJob, onFlingDistance, fastScrolling, onFastScrollingChanged)
                }
                // Consumed, so focus handling does not act on this repeat either.
                return true
            }

            // Remember the mode and direction of the current fling
            pendingMode.set(HandleEventTask.Vertical)
            pendingDirection.set(curentDirection)

            // Mark fast scrolling
            if (fastScrolling.getAndSet(true) != true) {
                // Fires only when the flag goes from false to true, not on each repeat.
                onFastScrollingChanged(true)
            }

            // Compute local fling velocity
            val verticalFlingVelocity = with(density) { (80*40).dp.toPx() }

            // Start directional scroll
            flingJob.set(scope.launch {
                try {
                    // scroll() holds the scrollable's mutation lock. Another scroll of equal or
                    // higher priority, such as a drag or a newer fling, cancels this one.
                    scrollable.scroll(MutatePriority.Default) {
                        // Get first frame time
                        var startTime = kotlin.coroutines.coroutineContext.monotonicFrameClock.withFrameNanos { it }
                        // Wait for next frame
                        var frameTime = kotlin.coroutines.coroutineContext.monotonicFrameClock.withFrameNanos { it }
                        // The first frame only sets the time base, so the first step covers the
                        // time between two frames.
                        while (true) {
                            // Compute time increment, avoiding long frames
                            val frameSeconds = ((frameTime - startTime) / 1000_000_000.0f).coerceAtMost(0.048f)
                            // Stop forward scrolling when asked to halt
                            if (curentDirection > 0 && canScrollForward()) break
                            // Do the scrolling, stop when nothing could be consumed
                            val delta = curentDirection * verticalFlingVelocity * frameSeconds
                            // At 80*40 = 3200 dp per second, a 16 ms frame moves 51.2 dp, and the
                            // 0.048 s cap limits one step to 153.6 dp. A zero delta from equal
                            // frame times does not end the loop.
                            if (scrollBy(delta) == 0f && delta != 0f) break
                            // Save for next iteration
                            startTime = frameTime
                            // Wait for next frame
                            frameTime = kotlin.coroutines.coroutineContext.monotonicFrameClock.withFrameNanos { it }
                        }
                    }
                } catch (x: CancellationException) {
                    // Another scroll handled, just leave
                    return@launch
                }
                // On cancellation this reset is skipped, so a newer fling that replaced this one
                // keeps its state. Only a normal end of the loop resets to idle.
                try {
                    // If there is any scrolling already going on we need to halt it
                    stopScroll(
                        pendingMode, pendingDirection,
                        flingJob, repeatJob,
                        onFlingDistance,
                        fastScrolling, onFastScrollingChanged
                    )
                } catch (x: CancellationException) {
                    // Another scroll handled still just leave
                    return@launch
                }
            })
        }

        // Reset repeating
        repeatJob.getAndSet(null)?.cancel()
        // Every repeat restarts this timer. If no further repeat arrives within 12*5*8*0.98888 ≈
        // 474.7 ms, the fling is stopped even if the key release is never seen.
        repeatJob.set(scope.launch {
            // Execute the scroll stop after the repeat window
            delay(12*5*8*0.98888.milliseconds)
            // If there is any scrolling already going on we need to halt it
            stopScroll(
                pendingMode, pendingDirection,
                flingJob, repeatJob,
                onFlingDistance,
                fastScrolling, onFastScrollingChanged
            )
        })

        // Hint that we have processed the event
        return true
    }

}
