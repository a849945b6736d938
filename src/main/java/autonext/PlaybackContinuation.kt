/*
 * Keeps the suspended state of PlaybackController.play between suspension points so that the call
 * can resume. The saved fields hold the values to carry over, and label records where play
 * stopped. When the coroutine resumes, invokeSuspend stores the result and calls play again,
 * passing null and zero arguments along with this object. The file-level suppression lets the
 * class extend ContinuationImpl, which is internal to the coroutine library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package autonext

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlaybackContinuation(val owner: PlaybackController, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var savedArg0: Any? = null
    var savedArg1: Any? = null
    var savedArg2: Any? = null
    var savedArg3: Any? = null
    var savedArg4: Any? = null
    var savedArg5: Any? = null
    var savedArg6: Any? = null
    var savedArg7: Any? = null
    var savedLong: Long = 0
    var savedFlag0 = false
    var savedFlag1 = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended play()
        label = label or Integer.MIN_VALUE
        return owner.play(
            null,
            null,
            null,
            null,
            0L,
            false,
            null,
            false,
            null,
            null,
            null,
            this
        )
    }
}
