/*
 * Passes the current value of a boolean state to onResult. In mode 0 a null callback is skipped,
 * while any other mode requires a callback.
 */
package app.ui8

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class StateBooleanEmitter(
    private val onResult: ((Boolean) -> Unit)?,
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> onResult?.invoke(state.value)
            else -> onResult!!.invoke(state.value)
        }
    }
}
