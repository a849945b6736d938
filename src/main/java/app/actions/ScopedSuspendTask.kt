/*
 * Runs one of three coroutine actions, chosen by which public constructor built the object:
 * animating a holder's value to a target with a config, settling or retargeting an anchored state,
 * or advancing a transition frame by frame until the scope is cancelled. Each public constructor
 * hands its arguments to the private one as a kind code, a float and two untyped slots. invoke
 * casts the slots back to the types that kind expects.
 */
package app.actions

import frames.FrameClocks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import motion.AnchoredState
import motion.AnimatedValue
import motion.AnimationConfig
import motion.ApplyTargetBlock
import motion.MotionScale
import motion.Mutations
import motion.TransitionState
import ticks.FrameUpdate
import values.TargetValue
import kotlin.coroutines.coroutineContext

/**
 * Kind 0 stores the holder in subject and the config in extra, kind 1 stores the anchored state
 * and the target value, and kind 2 stores only the transition in extra.
 */
public class ScopedSuspendTask private constructor(
    private val kind: Int,
    private val value: Float,
    private val subject: Any?,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {

    public constructor(value: Float, owner: AnchoredState, target: TargetValue) : this(1, value, owner, target)

    public constructor(holder: AnimatedValueHolder, value: Float, spec: AnimationConfig) : this(0, value, holder, spec)

    /**
     * Value is unused for this kind and subject stays null.
     */
    public constructor(animation: TransitionState) : this(2, 0.0f, null, animation)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 or 1 falls through to frame polling.
        when (kind) {
            0 -> animateToValue(subject as AnimatedValueHolder, value, extra as AnimationConfig)
            1 -> updateOwner(subject as AnchoredState, value, extra as TargetValue)
            else -> pollFrames(scope, extra as TransitionState)
        }
    }

    private suspend fun animateToValue(holder: AnimatedValueHolder, value: Float, spec: AnimationConfig) {
        val animator = holder.animation as AnimatedValue
        AnimatedValue.animateTo(animator, value, spec)
    }

    private suspend fun updateOwner(owner: AnchoredState, value: Float, target: TargetValue) {
        // A positive value settles at that value, and zero may retarget. A negative value matches
        // neither check, so nothing happens.
        if (value > 0.0f) {
            owner.settleAt(value, owner.currentValue.value)
        }

        if (value == 0.0f) {
            val transition = owner.transition
            if (transition != null) {
                val current = owner.targetValue.value
                val settled = owner.currentValue.value
                // Work is queued only when the target value or the current value differs from
                // target; if both already equal it, the call returns without touching the lock.
                if (current != target || settled != target) {
                    val block = ApplyTargetBlock(owner, target, transition, null)
                    Mutations.runExclusive(owner.lock, block)
                }
            }
        }
    }

    private suspend fun pollFrames(dispatcher: CoroutineScope, anim: TransitionState) {
        // The scale is read once from the scope's context. Each loop builds a fresh FrameUpdate
        // and suspends until the clock found in the running coroutine's context delivers a frame.
        // The loop ends only when the scope stops being active.
        val scale = MotionScale.of(dispatcher.coroutineContext)
        while (dispatcher.isActive) {
            val task = FrameUpdate(anim, scale)
            FrameClocks.clockOf(coroutineContext).withFrame(task)
        }
    }
}
