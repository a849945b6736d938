package app.animation

import animation.AnimatableFactory
import animation.AnimationEasing
import animation.AnimationRunner
import animation.AnimationSpec
import animation.Animatable
import app.frames.AnimationFrameBlock
import app.state3.EffectLambda
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.ranges.coerceAtMost
import kotlin.jvm.internal.Ref

/**
 * Moves [animatedValue] toward [currentValueRef] in steps no larger than [maxStepPerFrame].
 *
 * Each step is applied through [integrator] and animated with a tween whose duration is the
 * remaining distance divided by [pxPerSecond], capped at 100. After a step it waits for the
 * next update unless the step callback already asked for another round. When [animationRef]
 * reports stopped or the remaining distance is below [maxStepPerFrame], the whole difference
 * is applied at once.
 */
suspend fun CatalogRowUtils.floatAnimationStep(
    currentValueRef: Ref.FloatRef,
    animatedValue: Ref.ObjectRef<Animatable>,
    animationRef: Ref.ObjectRef<AnimeMediaRow>,
    maxStepPerFrame: Float,
    integrator: CollectionStore<Float, Float?>,
    pxPerSecond: Float,
    getDirection: ConnectionBanner
) {
    // Shared with the step callback, which may request another round.
    val needsMore = Ref.BooleanRef()
    needsMore.element = true
    var diff: Float = 0f
    var animSpec: AnimationSpec<Float>? = null

    while (needsMore.element) {
        // Cleared before each round, so the loop ends unless awaitNextStep or the step callback
        // sets it again.
        needsMore.element = false
        diff = currentValueRef.element - animatedValue.element.valueState.value.toFloat()

        val stopped = animationRef.element.stopped
        // When stopped or closer than one step, the whole difference is applied so the value lands
        // exactly on the target.
        if (stopped || abs(diff) < maxStepPerFrame) {
            integrator.applyDelta(this, diff)
            needsMore.element = integrator.awaitNextStep(
                animationRef,
                currentValueRef,
                getDirection,
                animatedValue,
                50L
            )
        } else {
            // One step toward the target: diff -30 with maxStepPerFrame 8 gives -8.
            val velocity = diff.sign * maxStepPerFrame
            integrator.applyDelta(this, velocity)
            // The stepped value replaces the animatable, so the remaining distance below is
            // measured from it.
            animatedValue.element = AnimatableFactory.copyWithValue(
                animatedValue.element,
                animatedValue.element.valueState.value.toFloat() + velocity
            )
            val remaining = abs(currentValueRef.element - animatedValue.element.valueState.value.toFloat())
            // Example: remaining 900 at pxPerSecond 20 gives 45 ms; remaining 3000 gives 150,
            // capped to 100.
            val ms = (remaining / pxPerSecond).roundToInt().coerceAtMost(100)
            val lastValue = Ref.FloatRef()
            lastValue.element = animatedValue.element.valueState.value.toFloat()
            animSpec = AnimatableFactory.createTween(
                ms,
                2,
                AnimationEasing.Standard
            )
            AnimationRunner.animateTo(
                animatedValue.element,
                currentValueRef.element,
                animSpec,
                true,
                AnimationFrameBlock(
                    6,
                    lastValue,
                    integrator,
                    this,
                    EffectLambda(
                        integrator,
                        animationRef,
                        currentValueRef,
                        getDirection,
                        needsMore,
                        2
                    )
                )
            )
            // Skip waiting when the step callback already asked for another round.
            if (!needsMore.element) {
                // Waits 50 minus the tween duration, so a 30 ms tween leaves a 20 ms wait.
                needsMore.element = integrator.awaitNextStep(
                    animationRef,
                    currentValueRef,
                    getDirection,
                    animatedValue,
                    50L - ms
                )
            }
        }
    }
}
