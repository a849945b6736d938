/*
 * Keeps the resume result and a state label for a suspending read of its owner, and re-enters
 * owner.read(0, this) on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class IndexedContinuation(
    val owner: TraktAuthDataStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.read(0, this)
    }
}
