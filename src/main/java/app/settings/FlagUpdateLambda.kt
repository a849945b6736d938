/*
 * Updates one of two boolean flags in SettingsViewModel.uiState from a coroutine. invoke builds a
 * fresh instance through create, carrying over owner, mode and the boolean, and runs invokeSuspend
 * on it at once. invokeSuspend then writes the flag with a compare-and-set retry loop, so a
 * concurrent writer to uiState cannot silently overwrite the change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda that writes a boolean into the settings UI state: mode 0 sets amoledMode, any other mode amoledSurfacesMode.
class FlagUpdateLambda(
    @JvmField val owner: SettingsViewModel,
    continuation: Continuation<Any?>?,
    @JvmField val mode: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Set by create before invokeSuspend reads it; the constructor leaves it false.
     */
    @JvmField
    var newValue: Boolean = false

    /**
     * Mode 0 stays 0 and every other mode becomes 1, so a copy made from mode 7 still writes
     * amoledSurfacesMode.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (mode) {
            0 -> {
                val lambda = FlagUpdateLambda(owner, completion as Continuation<Any?>, 0)
                lambda.newValue = value as Boolean
                lambda
            }

            else -> {
                val lambda = FlagUpdateLambda(owner, completion as Continuation<Any?>, 1)
                lambda.newValue = value as Boolean
                lambda
            }
        }
    }

    /**
     * Both branches do the same work, and each call gets its own instance, so newValue on this
     * object is never changed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flag = p1 as Boolean
        val continuation = p2 as Continuation<*>
        return when (mode) {
            0 -> (create(flag, continuation) as FlagUpdateLambda).invokeSuspend(Result.success(Unit))
            else -> (create(flag, continuation) as FlagUpdateLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            0 -> {
                val newValue = this.newValue
                // A failed resume result is rethrown here, before any state is written.
                result.throwOnFailure()
                val stateFlow = owner.uiState
                // Reads the current state, builds the next one and retries if another writer
                // replaced the value in between; when the flag already matches, next is the same
                // object and the loop ends on the first successful compare.
                while (true) {
                    var currentState = stateFlow.value
                    var next = currentState
                    if (currentState.amoledMode != newValue) {
                        next = currentState.copy(amoledMode = newValue)
                    }
                    if (stateFlow.compareAndSet(currentState, next)) break
                }
                Unit
            }

            else -> {
                val newValue = this.newValue
                result.throwOnFailure()
                val stateFlow2 = owner.uiState
                while (true) {
                    var currentState2 = stateFlow2.value
                    var next2 = currentState2
                    if (currentState2.amoledSurfacesMode != newValue) {
                        next2 = currentState2.copy(amoledSurfacesMode = newValue)
                    }
                    if (stateFlow2.compareAndSet(currentState2, next2)) break
                }
                Unit
            }
        }
    }
}
