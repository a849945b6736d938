package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/** Animates the progress up to full, taking longer the further it has to go,
 *  then marks the state visible. */
private suspend fun ProgressFlagSetter(active: Boolean, suppressed: Boolean, progress: Animatable<Float, AnimationVector1D>, visibleState: MutableState<Boolean>) {
    if (!active || visibleState.value || suppressed) return
    val target = 1.0f
    val remaining = target - progress.value.coerceIn(0f, 1f)
    // Duration scales with the distance left: from 0.25 it takes 7500ms. At least 1ms when already
    // full.
    val fillMs = (remaining * 10_000).toInt().coerceAtLeast(1)
    progress.animateTo(
        targetValue = target,
        animationSpec = u.d_2.n(fillMs, 2, u.w_2.d),
    )
    visibleState.value = true
}
