/*
 * Saves the suspended state of HomeViewModel.fetchMdbRatings. On resuming it stores the result,
 * sets the top bit of stateBits and re-enters fetchMdbRatings with this object in place of real
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(private val owner: HomeViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null

    var stateBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return owner.fetchMdbRatings(null, null, false, this)
    }

}
