package app.settings

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is ignored, and block runs in the caller's coroutine.
 */
class SuspendBlockLambda(
    val block: suspend () -> Unit,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // HomeViewModel.launchAction's form: a block that may be absent (nothing to run) and its continuation slot.
    constructor(block: (suspend () -> Unit)?, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(block ?: {}, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
