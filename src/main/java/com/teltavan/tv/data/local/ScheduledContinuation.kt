/*
 * Saves a suspended DeepLinkWatchedSignal.schedule call, with a Long, a Boolean and an Int slot
 * beside its result and step, and on resume calls schedule again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScheduledContinuation(val owner: DeepLinkWatchedSignal, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var arg1: Long = 0
    var arg2: Boolean = false
    var arg3: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The 0L, false and 0 arguments carry nothing; saved values travel in the fields.
        return owner.schedule(0L, false, 0, this)
    }
}
