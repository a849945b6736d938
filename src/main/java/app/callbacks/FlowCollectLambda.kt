/*
 * Collects one flow of an AuthViewModel for as long as the coroutine runs, driven by a small state
 * machine. Case 0 collects owner.eventSource.events and any other case collects
 * owner.updateSource.updates, each into an ItemCollector built with the same case number. invoke
 * makes a fresh copy through create and starts it with a successful Unit result. invokeSuspend
 * then starts collection, returns COROUTINE_SUSPENDED when collect suspends, and is resumed
 * through this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending lambda that collects one of [owner]'s flows into an
 * [ItemCollector]; [caseIndex] selects which flow is collected.
 */
class FlowCollectLambda(
    @JvmField val owner: AuthViewModel,
    continuation: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * This is the resume point of the state machine: 0 before collection starts and 1 once collect
     * has been called. Any other value means a resume without a prior invoke, which throws.
     */
    @JvmField var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        when (caseIndex) {
            // Any caseIndex other than 0 becomes 1 in the copy, which selects the same branch,
            // since only 0 is tested.
            0 -> FlowCollectLambda(owner, completion as Continuation<Any?>, 0)
            else -> FlowCollectLambda(owner, completion as Continuation<Any?>, 1)
        }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>,
    ): Any? =
        when (caseIndex) {
            // A fresh instance per call keeps each run's label separate, so one object is never
            // driven by two coroutines.
            0 -> (create(p1, p2) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
        }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = owner.eventSource.events
                        val collector = ItemCollector(owner, 0)
                        // label is set to 1 before collect is called, so a later resume of this
                        // lambda enters the branch that only checks the result.
                        label = 1
                        // collect is suspending; it is called with this lambda as its continuation
                        val collect = events::collect as (Any?, Continuation<Any?>) -> Any?
                        if (collect(collector, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> {
                        // Rethrows any failure delivered on resume, so an exception from the flow
                        // or the collector ends the coroutine.
                        result.getOrThrow()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // collect is treated as never returning normally, so falling through to here
                // throws KotlinNothingValueException.
                throw KotlinNothingValueException()
            }

            else -> {
                val coroutineSuspended2 = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val updates = owner.updateSource.updates
                        val collector2 = ItemCollector(owner, 1)
                        label = 1
                        // collect is suspending; it is called with this lambda as its continuation
                        val collect = updates::collect as (Any?, Continuation<Any?>) -> Any?
                        if (collect(collector2, this) == coroutineSuspended2) {
                            return coroutineSuspended2
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
        }
    }
}
