/*
 * Launches a scoped settings action for section 3 when kind is 0, otherwise section 4. It then
 * raises a counter state by one, without waiting for that coroutine.
 */
package app.settings

import app.state.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RefreshLaunchAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val repository: PlayerSettingsViewModel,
    private val counterState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        val section = if (kind == 0) 3 else 4
        scope.launch { runScopedAction(repository, null, section) }
        counterState.value = SettingsAction.current(counterState) + 1
    }
}
