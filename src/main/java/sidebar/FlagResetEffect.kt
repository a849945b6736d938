package sidebar

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The shell's effect keyed on the "back pressed once" flag: a set flag falls back after the window
 * in which a second BACK counts as confirming the exit, so a later single press asks again.
 * [completion] and [kind] are the compiled lambda's continuation and slot, as the shell passes them.
 */
class FlagResetEffect(
    private val pressedOnce: MutableState<Boolean>,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!pressedOnce.value) return
        // As long as a short toast shows.
        delay(2000)
        pressedOnce.value = false
    }
}
