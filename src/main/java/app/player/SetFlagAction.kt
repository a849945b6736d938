/*
 * In mode 0 a disabled flag resets the state through ProviderId; in other modes an enabled flag
 * sets it to true; otherwise nothing changes.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetFlagAction(
    private val enabled: Boolean,
    private val state: MutableState<Boolean>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> if (!enabled) ProviderId.resetState(state)
            else -> if (enabled) state.value = true
        }
    }
}
