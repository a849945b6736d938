package app.ixrivo

import kotlinx.coroutines.CoroutineScope
import tracking.FilterQuery

/**
 * Mode 0 pushes the current state when it differs from the last one seen;
 * any other mode moves the controller to [FilterQuery.INVALIDATED].
 */
class SyncStateLambda(private val mode: Int, private val controller: IxrivoSyncManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // The state value is read as a Number and truncated to Int before it is compared.
                val currentValue = (controller.settings.state.value as Number).toInt()
                val lastValue = controller.lastValue
                // A null lastValue means nothing has been pushed yet, so the first run always
                // pushes. Equal values are skipped.
                if (lastValue == null || lastValue != currentValue) {
                    IxrivoSyncManager.pushState(currentValue, controller)
                }
            }
            else -> controller.sync(FilterQuery.INVALIDATED)
        }
    }
}
