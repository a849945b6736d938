/*
 * Turns a preview-card click into a coroutine that refreshes player settings with the card's
 * value; kinds 0 and 1 pick sections 0 and 1, and any other kind picks section 2.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class EventLaunchHandler(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val repository: PlayerSettingsViewModel,
) : (PreviewCard) -> Unit {
    override fun invoke(event: PreviewCard) {
        val eventVal = event.value
        val section = when (kind) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        scope.launch { refreshTimed(repository, eventVal, null, section) }
    }
}
