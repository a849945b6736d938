/*
 * Suspending action that sends one scrobble event, with the stored progress and media reference,
 * to the view model's tracking coordinator, logging through DeviceKeepAlive before and after. Mode
 * 0 sends PAUSE and any other mode sends STOP, each with its own pair of log tags.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import tracking.ScrobbleAction
import tracking.TrackingMediaReference
import tracking.TrackingScrobbleEvent

class DispatchProgressAction(
    private val viewModel: PlayerViewModel2,
    private val progress: Float,
    private val listener: TrackingMediaReference,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                dispatch("pause_dispatching", "pause_dispatched", ScrobbleAction.PAUSE)
            }
            else -> {
                dispatch("stop_dispatching", "stop_dispatched", ScrobbleAction.STOP)
            }
        }
    }

    private suspend fun dispatch(startTag: String, doneTag: String, action: ScrobbleAction) {
        DeviceKeepAlive.log(viewModel, startTag, "progress=$progress")
        // The returned results are logged under the failures label as a list of provider ids.
        val results = viewModel.trackingScrobbleCoordinator.dispatchEvent(
            action,
            TrackingScrobbleEvent(listener, progress)
        )
        DeviceKeepAlive.log(
            viewModel,
            doneTag,
            "progress=$progress failures=${results.map { it.providerId.id }}"
        )
    }
}
