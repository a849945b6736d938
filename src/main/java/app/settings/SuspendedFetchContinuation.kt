@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds fetchPage's locals and page lists so they survive between suspension and resumption.
 */
class SuspendedFetchContinuation(
    val owner: TierViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var valueA: Any? = null
    var valueB: Any? = null
    var valueC: Any? = null
    var valueD: Any? = null
    var pageIndex: Int = 0
    var itemsA: MutableList<Any?>? = null
    var itemsB: MutableList<Any?>? = null
    var itemsC: MutableList<Any?>? = null
    var itemsD: MutableList<Any?>? = null
    var result: Any? = null
    var resultFlags: Int = 0
    /**
     * Stores the resumed value, rethrowing a failure. It sets the sign bit of
     * resultFlags and then re-enters fetchPage with this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.getOrThrow()
        resultFlags = resultFlags or Int.MIN_VALUE
        return owner.fetchPage(0, this)
    }
}
