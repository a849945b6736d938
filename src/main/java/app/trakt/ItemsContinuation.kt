/*
 * Holds the resume state for a suspending fetchItems call. On resumption it saves the result, sets
 * the top bit of stateFlags, and re-enters owner.fetchItems with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.trakt

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ItemsContinuation(@JvmField val owner: TraktRepository, completion: ContinuationImpl) :
        ContinuationImpl(
            completion
    ) {
    @JvmField
    var stateFlags: Int = 0

    @JvmField
    var items: List<*>? = null

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.fetchItems(this)
    }

}
