package routes

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The shell's effect keyed on the back stack's route: once navigation lands on a route, the route
 * override set for the time in between is dropped, so the back stack decides again.
 * [completion] and [kind] are the compiled lambda's continuation and slot, as the shell passes them.
 */
class RouteOverrideEffect(
    private val routeOverride: MutableState<String?>,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        routeOverride.value = null
    }
}
