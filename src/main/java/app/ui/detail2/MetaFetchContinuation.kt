/*
 * Keeps the progress of DetailViewModel.fetchMeta between suspensions. On resume it stores the raw
 * outcome, sets the sign bit of label and hands itself back to owner.fetchMeta along with null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import com.teltavan.tv.domain.model.Meta
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MetaFetchContinuation(
    @JvmField val owner: DetailViewModel,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {

    @JvmField var stateC: Any? = null
    @JvmField var stateJ: Any? = null
    @JvmField var stateK: Any? = null
    @JvmField var meta: Meta? = null
    @JvmField var stateF: Any? = null
    @JvmField var stateH: Any? = null
    @JvmField var stateI: Any? = null
    @JvmField var stateG: Any? = null

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, not a boxed Result.
        this.result = result.value
        // In the Kotlin state-machine convention, the Int.MIN_VALUE bit marks a resumed call, and
        // the low bits keep the step number.
        this.label = label or Int.MIN_VALUE
        return owner.fetchMeta(null, this)
    }
}
