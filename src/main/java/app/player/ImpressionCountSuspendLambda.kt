/*
 * Counts a stream impression as a two-argument coroutine body. It acts only if counting is not
 * suppressed, streamUrl is non-null, loading has finished and the counted flag is still false; it
 * then sets that flag and adds one to the counter. variant 0 checks suppressCount and any other
 * value checks suppressAltCount. invoke always builds a fresh instance through create with the
 * same captured states before running it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** Marks the stream as counted and bumps the counter once, unless counting is suppressed or the stream is still loading. */
class ImpressionCountSuspendLambda(
    @JvmField val viewModel: PlayerUiState,
    @JvmField val streamUrl: String?,
    @JvmField val isLoading: e1.l1_2,
    @JvmField val isCounted: e1.l1_2,
    @JvmField val counter: e1.l1_2,
    continuation: Continuation<Any?>?,
    @JvmField val variant: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Every variant other than 0 is rebuilt as 1, so a value such as 2 behaves like 1.
        return when (variant) {
            0 -> ImpressionCountSuspendLambda(viewModel, streamUrl, isLoading, isCounted, counter, completion as Continuation<Any?>, 0)
            else -> ImpressionCountSuspendLambda(viewModel, streamUrl, isLoading, isCounted, counter, completion as Continuation<Any?>, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (variant) {
            0 -> (create(scope, continuation) as ImpressionCountSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ImpressionCountSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // A failure carried in result is rethrown before any state is read.
                result.getOrThrow()
                if (!viewModel.suppressCount && streamUrl != null && !(isLoading.value as Boolean) && !(isCounted.value as Boolean)) {
                    // The flag is set before the increment, so a later run sharing these state
                    // objects skips; a counter of 3 becomes 4.
                    isCounted.value = true
                    counter.value = (counter.value as Number).toInt() + 1
                }
            }
            else -> {
                result.getOrThrow()
                if (!viewModel.suppressAltCount && streamUrl != null && !(isLoading.value as Boolean) && !(isCounted.value as Boolean)) {
                    isCounted.value = true
                    counter.value = (counter.value as Number).toInt() + 1
                }
            }
        }
        return Unit
    }
}
