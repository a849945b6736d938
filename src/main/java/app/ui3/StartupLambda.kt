package app.ui3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import z1.x_2

// Coroutine body shared by several launch sites; every stage does the same work on its target.
class StartupLambda(
    val stage: Int,
    val target: x_2
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // The body never suspends, so the result is returned directly.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        target.requestFocus()
        // Returning any value other than the suspension marker tells the coroutine machinery the
        // body finished immediately.
        return Unit
    }
}
