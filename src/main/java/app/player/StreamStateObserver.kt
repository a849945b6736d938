/*
 * In mode 0, combines player state, position and settings through StreamStateBuilder and hands
 * each distinct result to a DispatchingCollector until cancelled. Any other mode waits 420 ms,
 * posts a PostPlayRecommendationUiState and clears skipJob.
 */
package app.player

import app.coroutines.DispatchingCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class StreamStateObserver(
    private val controller: HomeViewModel,
    private val mode: Int
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                val coordinator = controller.playbackController
                combine(
                    coordinator.playerState,
                    coordinator.position,
                    controller.playerSettingsStore.settings,
                    StreamStateBuilder(controller)
                ).distinctUntilChanged().collect(DispatchingCollector(controller, 11))
            }
            else -> {
                // delay is cancellable, so cancelling during the wait skips both assignments
                // below.
                delay(420L)
                controller.mutableState.value = PostPlayRecommendationUiState(1919)
                controller.skipJob = null
            }
        }
    }
}
