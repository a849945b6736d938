/*
 * Starts one collection of an AuthService flow with collectLatest, with kind choosing the flow and
 * the action. Kinds 0, 1 and 3 collect preferences.primaryFlow, preferences.secondaryFlow and
 * repository.updates with CollectLatestAction2 indexes 0, 1 and 2. Kind 2 and every other kind
 * collect preferences.tertiaryFlow and localStore.changes with SettingsActionsUpdater indexes 0
 * and 1. invoke builds a fresh copy through create and runs its invokeSuspend, which starts the
 * collection with that copy as completion. The file suppression lets it reach internal
 * standard-library members such as SuspendLambda and Result.throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CollectLatestLambda(val viewModel: AuthService, completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * label is the state of a two-step machine: 0 means the collection has not started, and 1
     * means it was started and this lambda waits to be resumed by it.
     */
    var label: Int = 0
    /**
     * Each copy keeps viewModel and kind; any kind outside 0 to 3 becomes 4, which invokeSuspend
     * still routes to the last branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> CollectLatestLambda(this.viewModel, completion as Continuation<Any?>, 0)
        1 -> CollectLatestLambda(this.viewModel, completion as Continuation<Any?>, 1)
        2 -> CollectLatestLambda(this.viewModel, completion as Continuation<Any?>, 2)
        3 -> CollectLatestLambda(this.viewModel, completion as Continuation<Any?>, 3)
        else -> CollectLatestLambda(this.viewModel, completion as Continuation<Any?>, 4)
    }
    /**
     * Every invoke works on a new copy, so the receiver's label is never advanced and the same
     * lambda can be started again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (this.kind) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLatestLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLatestLambda).invokeSuspend(Result.success(Unit))
        2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLatestLambda).invokeSuspend(Result.success(Unit))
        3 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLatestLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLatestLambda).invokeSuspend(Result.success(Unit))
    }

    // Runs collectLatest with this lambda as its completion; returns COROUTINE_SUSPENDED when it suspends.
    private fun collectLatestFrom(flow: Flow<*>, action: Any?): Any? =
        suspend {
            @Suppress("UNCHECKED_CAST")
            (flow as Flow<Any?>).collectLatest(action as suspend (Any?) -> Unit)
        }.startCoroutineUninterceptedOrReturn(this)

    override fun invokeSuspend(result: Result<Any?>): Any? = when (this.kind) {
        0 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            val state = this.label
            if (state == 0) {
                result.throwOnFailure()
                // label moves to 1 before collection starts, so a resume after suspension takes
                // the state-1 branch; any other label throws IllegalStateException.
                this.label = 1
                if (collectLatestFrom(this.viewModel.preferences.primaryFlow, CollectLatestAction2(this.viewModel, null, 0)) === coroutineSuspended) coroutineSuspended
                else Unit
            } else if (state == 1) {
                // On resume the outcome of collectLatest arrives here: a failure is rethrown and a
                // normal finish ends the lambda with Unit.
                result.throwOnFailure()
                Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        1 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            val state = this.label
            if (state == 0) {
                result.throwOnFailure()
                this.label = 1
                if (collectLatestFrom(this.viewModel.preferences.secondaryFlow, CollectLatestAction2(this.viewModel, null, 1)) === coroutineSuspended) coroutineSuspended
                else Unit
            } else if (state == 1) {
                result.throwOnFailure()
                Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        2 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            val state = this.label
            if (state == 0) {
                result.throwOnFailure()
                this.label = 1
                // This branch and the last one pass SettingsActionsUpdater instead of
                // CollectLatestAction2, with null as completion like the others.
                if (collectLatestFrom(this.viewModel.preferences.tertiaryFlow, SettingsActionsUpdater(this.viewModel, null, 0)) === coroutineSuspended) coroutineSuspended
                else Unit
            } else if (state == 1) {
                result.throwOnFailure()
                Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        3 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            val state = this.label
            if (state == 0) {
                result.throwOnFailure()
                this.label = 1
                if (collectLatestFrom(this.viewModel.repository.updates, CollectLatestAction2(this.viewModel, null, 2)) === coroutineSuspended) coroutineSuspended
                else Unit
            } else if (state == 1) {
                result.throwOnFailure()
                Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        else -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            val state = this.label
            if (state == 0) {
                result.throwOnFailure()
                this.label = 1
                if (collectLatestFrom(this.viewModel.localStore.changes, SettingsActionsUpdater(this.viewModel, null, 1)) === coroutineSuspended) coroutineSuspended
                else Unit
            } else if (state == 1) {
                result.throwOnFailure()
                Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
