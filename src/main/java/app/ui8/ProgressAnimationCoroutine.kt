/*
 * Spins an Animatable from its current angle up to 360 degrees at a constant 1000 ms per full
 * turn. Without repeat, a turn already in progress while playing is finished, then the value
 * resets to 0 and the playing flag is cleared. With repeat, the flag is cleared after a short
 * delay, then turns run back to back and each completed turn sets the flag true.
 */
package app.ui8

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class ProgressAnimationCoroutine(
    private val repeat: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val playingState: MutableState<Boolean>
) {
    private var progress = 0f

    suspend fun run() {
        if (!repeat) {
            if (playingState.value) {
                val currentProgress = animatable.value
                // At exactly 0 there is nothing left to finish, so the code goes straight to the
                // reset.
                if (currentProgress > 0f) {
                    // Finish the current turn at the same speed before resetting
                    val remaining = 360f - currentProgress
                    progress = remaining.also {
                        animatable.animateTo(
                            targetValue = 360f,
                            animationSpec = tween(
                                durationMillis = ((remaining / 360f) * 1000f).toInt(),
                                easing = LinearEasing
                            )
                        )
                    }
                }
            }
            // Every non-repeating call ends here, so it always leaves the value at 0 and the flag
            // false.
            animatable.snapTo(0f)
            playingState.value = false
            return
        }

        delay(100L)
        playingState.value = false
        // The loop has no exit, so only cancellation of the calling coroutine stops it.
        while (true) {
            // The duration scales with the part of the turn that is left. From 90 degrees, the
            // remaining 270 take 750 ms. From 0, a full turn takes 1000 ms.
            val remaining = 360f - animatable.value
            animatable.animateTo(
                targetValue = 360f,
                animationSpec = tween(
                    durationMillis = ((remaining / 360f) * 1000f).toInt(),
                    easing = LinearEasing
                )
            )
            playingState.value = true
            progress = remaining
            animatable.snapTo(0f)
        }
    }
}
