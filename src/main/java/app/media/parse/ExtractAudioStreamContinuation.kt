/*
 * Keeps an ExtractorConfig suspend call's state between suspensions: the video id, scope, config,
 * current client, responses, last result and a resume label. The file suppression gives access to
 * the internal ContinuationImpl. On resume, invokeSuspend stores the result, sets resumeLabel's
 * sign bit and re-enters owner.resolveStreamUrl(null, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.parse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

class ExtractAudioStreamContinuation(
    val owner: ExtractorConfig,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var videoId: String? = null
    var scope: CoroutineScope? = null
    var config: Any? = null
    var pattern: Any? = null
    var client: Any? = null
    var response: Any? = null
    var playerResponse: Any? = null
    var streamingMap: Any? = null
    var result: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return owner.resolveStreamUrl(null, this)
    }
}
