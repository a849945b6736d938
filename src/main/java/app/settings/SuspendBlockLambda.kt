package app.settings

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is ignored, and block runs in the caller's coroutine.
 */
class SuspendBlockLambda(
    val block: suspend () -> Unit,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
