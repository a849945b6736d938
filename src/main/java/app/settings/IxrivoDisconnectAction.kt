/*
 * Coroutine body for the Ixrivo disconnect, run as a two-state machine driven by label. State 0
 * does the synchronous clean-up and starts the IO step, and state 1 is the resumption after that
 * step. owner.uiState is rewritten only after the IO step has completed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings

import com.teltavan.tv.R
import com.teltavan.tv.data.local.LocalDataTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Disconnects Ixrivo: cancels sync, clears tokens, runs the repository step on IO, then publishes
 * the disconnected status.
 */
class IxrivoDisconnectAction(
    val owner: TrackingSettingsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs a fresh copy made by create, so the label of this instance stays at 0.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as IxrivoDisconnectAction).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return IxrivoDisconnectAction(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failed start result is rethrown before any clean-up happens.
                result.throwOnFailure()
                val pendingJob = owner.syncJob
                // syncJob may be null when no sync is running, and then there is nothing to
                // cancel.
                pendingJob?.cancel()

                // reset the stored session
                val tokens = owner.ixrivoAuth.tokens
                tokens.update(null, tokens.clock.now(), null)

                val repository = owner.ixrivoRepository
                // label is set to 1 before the call, so a later resume continues in branch 1
                // instead of repeating the clean-up.
                label = 1
                val switchContext: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
                val outcome = (switchContext as (CoroutineContext, Any?, Continuation<Any?>) -> Any?)(
                    Dispatchers.IO, LocalDataTask(7, repository, null), this
                )
                // If withContext suspends, the marker is returned and the state update below waits
                // for the resume.
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // A failure from the IO step is rethrown here, so the disconnected status is not
            // published in that case.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val ownerDisconnected = owner
        val stateFlow = ownerDisconnected.uiState
        // Compare-and-set loop: if another writer changes uiState between the read and the write,
        // the copy is rebuilt from the new value and tried again.
        while (true) {
            val oldState = stateFlow.value
            val newState = IxrivoSettingsUiState.copyWith(
                oldState as IxrivoSettingsUiState,
                null, false, false, false, null,
                null, null, null, 0,
                ownerDisconnected.context.getString(R.string.ixrivo_status_disconnected),
                null, 499
            )
            if (stateFlow.compareAndSet(oldState, newState)) break
        }
        return Unit
    }
}
