/*
 * Coroutine body that may set flagState to true, depending on enabled, flag and conditionState,
 * and then finishes without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.detail2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ShowFlagUpdater(
    val conditionState: e1.l1_2<Boolean>,
    val flagState: e1.l1_2<Boolean>,
    continuation: Continuation<*>?,
    val enabled: Boolean,
    val flag: Boolean,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return ShowFlagUpdater(conditionState, flagState, completion, enabled, flag) as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ShowFlagUpdater).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // True is written when enabled is false, or when conditionState.value and flag are both true.
    // In every other case flagState keeps its value, and nothing here ever writes false.
    if (!enabled || (conditionState.value && flag)) {
        flagState.value = true
    }
    return Unit
  }
}
