/*
 * Holds the view model, request, last result and step label of a suspended StreamLoader.load call,
 * so that load can continue from where it paused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var viewModel: SourceListViewModel? = null
    var request: LoadRequest? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the label's sign bit before load is re-entered with this continuation.
        this.label = this.label or Int.MIN_VALUE
        return StreamLoader.load(null, this)
    }
}
