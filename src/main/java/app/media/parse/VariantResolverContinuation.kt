/*
 * Keeps a CacheHolder suspend call's state between suspensions: a loop index, the current fmt and
 * rendition, the last result and a resume label. invokeSuspend stores the result, sets
 * resumeLabel's sign bit and re-enters owner.resolveManifest(0, null, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.parse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ManifestResolverContinuation(
    val owner: CacheHolder,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var index: Int = 0
    var fmt: Any? = null
    var rendition: Any? = null
    var result: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return owner.resolveManifest(0, null, this)
    }
}
