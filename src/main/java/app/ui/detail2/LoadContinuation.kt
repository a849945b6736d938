/*
 * On each resume, stores the result, sets the top bit of labelBits and calls loadContent again
 * with this object. The fields carry values between those calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [DetailViewModel.loadContent].
 */
class LoadContinuation(
    val owner: DetailViewModel,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var savedList: Any? = null
    var savedArg: Any? = null
    var savedBuffer: Any? = null
    var stateIndex: Int = 0
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing with Int.MIN_VALUE sets only the sign bit and keeps the other bits unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        return DetailViewModel.loadContent(owner, null, this)
    }
}
