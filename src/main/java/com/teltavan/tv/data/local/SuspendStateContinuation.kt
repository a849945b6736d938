/*
 * Continuation for a suspending fetch on ContentSource. It holds three saved values, a cached
 * ApplicationScope, a timeout, the resume result and a label, and re-enters owner.fetch(0L, null,
 * this) on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation(
    val owner: ContentSource,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var valueA: Any? = null

    var valueB: Any? = null

    var valueC: Any? = null

    var cachedZone: ApplicationScope? = null

    var timeout: Long = 0L

    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.fetch(0L, null, this)
    }
}
