/*
 * When invoked as a no-argument callback, maps a fixed integer id to one action on the player view
 * model. Most ids forward a single event object to onEvent. Id 10 and unmatched ids work on
 * playerState directly, and id 22 edits the session controller's state and jobs itself. Some ids
 * share an event: 16, 19 and 21 all send ShowNextUpEvent, and 7 and 28 both send
 * BuildHomeRowsAction.
 */
package app.player

import android.util.Log
import kotlinx.coroutines.launch

class EventDispatcher(
    private val viewModel: PlayerViewModel,
    private val eventId: Int
) : () -> Unit {
    override fun invoke() {
        when (eventId) {
            0 -> viewModel.onEvent(DepthEnabledEvent)
            1 -> viewModel.onEvent(MappingContinuation3)
            2 -> viewModel.onEvent(NoopCommand)
            3 -> viewModel.onEvent(DepthSheenStrengthEvent)
            4 -> viewModel.onEvent(UpdateIntSettingAction)
            5 -> viewModel.onEvent(KeyPredicates)
            6 -> viewModel.onEvent(ShowYearEvent)
            7 -> viewModel.onEvent(BuildHomeRowsAction)
            8 -> viewModel.onEvent(HomeSection)
            9 -> viewModel.onEvent(ShowWatchedEvent)
            // This only syncs the state. Unlike the else branch, it does not also commit it.
            10 -> PlayerStateMutations.syncState(viewModel.playerState)
            11 -> viewModel.onEvent(MutationService)
            12 -> viewModel.onEvent(PlayerControlEvent)
            13 -> viewModel.onEvent(ShowMetadataEvent)
            14 -> viewModel.onEvent(LoadHomeCatalogsContinuation)
            15 -> viewModel.onEvent(MappingContinuation)
            16 -> viewModel.onEvent(ShowNextUpEvent)
            17 -> viewModel.onEvent(ContinueWatchingSortEvent)
            18 -> viewModel.onEvent(DepthEdgeStrengthEvent)
            19 -> viewModel.onEvent(ShowNextUpEvent)
            20 -> viewModel.onEvent(ContinueWatchingLimitEvent)
            21 -> viewModel.onEvent(ShowNextUpEvent)
            22 -> {
                val host = viewModel.sessionController
                val stateFlow = host.mutableState
                val state = stateFlow.value
                // When canAutoPlayTrailer is false, updated is the same object as state, so the
                // block below is skipped and no jobs are touched.
                val updated = if (!state.canAutoPlayTrailer()) {
                    state
                } else {
                    state.copy(
                        isAutoPlayPending = false,
                        pendingAutoPlayToken = null,
                        isAutoPlayPromptVisible = false
                    )
                }
                // This uses data-class equality, so only a real change to the three autoplay
                // fields passes. If they were already false and null, the copy equals state and
                // nothing below runs.
                if (updated != state) {
                    host.autoMarkJob?.cancel()
                    host.autoMarkJob = null
                    // The jobs are cancelled before the new state is published, so none of them
                    // keeps running on the old autoplay values. skipJob is then replaced rather
                    // than left empty.
                    host.cancelJobs()
                    host.autoplayJob?.cancel()
                    host.autoplayJob = null
                    host.skipJob?.cancel()
                    stateFlow.value = updated
                    // Starts a new SessionTask with argument 1 on the host scope and keeps its Job
                    // in skipJob, so that a later pass through this branch can cancel it.
                    host.skipJob = host.scope.launch(block = SessionTask(1, null, host))
                }
            }
            23 -> viewModel.onEvent(BackgroundPrefetchAction)
            24 -> viewModel.onEvent(MetaDetailsUpdate)
            25 -> viewModel.onEvent(ClickActionFactory)
            26 -> {
                Log.d("PlayerScreen", "onToggleAspectRatio called - dispatching event")
                viewModel.onEvent(ToggleAspectRatioEvent)
            }
            27 -> viewModel.onEvent(LoadStartupDataAction)
            28 -> viewModel.onEvent(BuildHomeRowsAction)
            else -> {
                // Any id outside 0 to 28, negatives included, syncs and then commits the player
                // state, in that order.
                val state = viewModel.playerState
                PlayerStateMutations.syncState(state)
                PlayerStateMutations.commitState(state)
            }
        }
    }
}
