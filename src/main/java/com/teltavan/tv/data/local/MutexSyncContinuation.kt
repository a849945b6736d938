/*
 * Holds the state of a suspended WatchProgressStore.sync call, including a map, a collection,
 * boolean and int reference cells, a Mutex and numeric slots, and resumes sync by passing itself
 * back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class MutexSyncContinuation(val owner: WatchProgressStore, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var arg1: Map<*, *>? = null
    var arg2: Collection<*>? = null
    var arg3: Ref.BooleanRef? = null
    var arg4: Ref.IntRef? = null
    var arg5: Ref.IntRef? = null
    var arg6: Mutex? = null
    var arg7: Any? = null
    var arg8: Any? = null
    var arg9: Any? = null
    var arg10: Long = 0
    var arg11: Int = 0
    var arg12: Int = 0
    var arg13: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The fixed null and zero arguments carry nothing from the earlier call; only this
        // object's fields do.
        return owner.sync(null, null, 0L, 0, this)
    }
}
