/*
 * Resumes a suspended loadMeta call. invokeSuspend stores the incoming result and sets the sign
 * bit of previous. It then calls outer.loadMeta again with null arguments and this object, whose
 * fields carry the meta, lists and flags kept between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import com.teltavan.tv.domain.model.Meta
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MetaLoadContinuation(
    val outer: DetailViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var meta: Meta? = null
    var channel: Any? = null
    var key: Any? = null
    var cache: Any? = null
    var source: Any? = null
    var items: List<*>? = null
    var extra: Any? = null
    var playerSettings: DetailViewModel? = null
    var advance: Boolean = false
    var selected: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var previous: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.previous = previous or Int.MIN_VALUE
        return outer.loadMeta(null, null, null, this)
    }
}
