/*
 * Runs a one-shot staggered dot animation. A start call fades in two layers and a row of items,
 * holds them, then hides them in reverse order; a stop call snaps everything to zero at once. The
 * shared isRunning flag decides which branch applies, and onFinished is called after either one.
 */
package app.player

import animation.Animatable
import animation.AnimatableFactory
import animation.AnimationEasing
import app.state.MutableState
import kotlinx.coroutines.delay

internal class DotPulseLoop(
    private val reverse: Boolean,
    private val firstAnim: Animatable,
    private val secondAnim: Animatable,
    private val count: Int,
    private val items: List<Animatable>,
    private val onFinished: () -> Unit,
    private val isRunning: MutableState<Boolean>,
    // Both variants run the same sequence.
    private val variant: Int
) {

    suspend fun run() {
        // Starting needs reverse set and no run already in progress, so a second start while
        // running is ignored. items must hold at least count entries. With count 3, the reveal
        // adds 3 × 80 ms of delays before the 5 s hold.
        if (reverse && !isRunning.value) {
            // Fade in, reveal the items one by one, hold, then hide everything again in reverse order.
            isRunning.value = true
            firstAnim.animateTo(1.0f, AnimatableFactory.tween(durationMillis = 300))
            secondAnim.animateTo(1.0f, AnimatableFactory.tween(durationMillis = 400, easing = AnimationEasing.standard))
            for (index in 0 until count) {
                delay(80L)
                items[index].animateTo(1.0f, AnimatableFactory.tween(durationMillis = 200))
            }
            delay(5000L)
            for (index in count - 1 downTo 0) {
                delay(60L)
                items[index].animateTo(0.0f, AnimatableFactory.tween(durationMillis = 150))
            }
            delay(100L)
            secondAnim.animateTo(0.0f, AnimatableFactory.tween(durationMillis = 300, easing = AnimationEasing.standard))
            delay(200L)
            firstAnim.animateTo(0.0f, AnimatableFactory.tween(durationMillis = 200))
            // The flag is cleared before onFinished, so the callback sees the loop as idle.
            isRunning.value = false
            onFinished()
            return
        }
        // Any other combination (reverse while running, or not reverse while idle) changes nothing
        // and skips onFinished.
        if (!reverse && isRunning.value) {
            // Stopped while running: reset everything at once.
            for (index in count - 1 downTo 0) {
                // snapTo jumps without a tween, so this reset is immediate rather than staggered.
                items[index].snapTo(0.0f)
            }
            secondAnim.snapTo(0.0f)
            firstAnim.snapTo(0.0f)
            isRunning.value = false
            onFinished()
        }
    }
}
