/*
 * Holds the suspended state of DetailViewModel.loadTmdbMeta between suspension points; on resume
 * it stores the result, flags the label and re-enters loadTmdbMeta with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.TmdbSettings
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MetaTmdbContinuation(
    val owner: DetailViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var meta: Meta? = null
    var settings: TmdbSettings? = null
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var stateD: Any? = null
    var stateLabel = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        stateD = result
        // Setting the sign bit tells loadTmdbMeta that this is a resumption rather than a fresh
        // call.
        stateLabel = stateLabel or Int.MIN_VALUE
        return owner.loadTmdbMeta(null, this)
    }
}
