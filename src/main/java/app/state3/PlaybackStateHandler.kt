/*
 * Acts as a function on component states and reacts only when the active flag changes. It copies
 * the new flag into the renderer state. It then activates ErrorCard only for a non-user auto-play
 * activation and deactivates it otherwise. When the new state is active and a session exists, it
 * launches a background sync in the given scope. When inactive, it clears the navigator.
 */
package app.state3

import app.action.ActionOptions
import app.action.DetailsEvent
import app.action.PlayerAction
import app.action.ProfileScopeProvider
import app.component.ActivePlaybackSession
import app.component.ComponentState
import app.state.StateSyncLambda
import app.sync.SyncManager
import app.ui.status.CollectionSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reacts to activation changes: updates the state, starts or stops the action and syncs in the background. */
class PlaybackStateHandler(
    val state: ActionRenderer,
    val autoPlay: Boolean,
    val fromUser: Boolean,
    val playerAction: PlayerAction,
    val repository: DetailsEvent,
    val philosopher: ActionOptions,
    val profileScopeProvider: ProfileScopeProvider,
    val navigator: CollectionSettings,
    val scope: CoroutineScope,
    val dispatcher: SyncManager
) : (ComponentState) -> Unit {
    override fun invoke(it: ComponentState) {
        // Any other ComponentState type makes this cast throw ClassCastException.
        val playerState = it as ActivePlaybackSession
        // Repeated calls with an unchanged flag do nothing, so work happens only on transitions.
        if (state.isActive() == playerState.isActive()) {
            return
        }

        // The flag must be stored first, because the check below reads state.isActive() rather
        // than the incoming state.
        state.activeFlag.value = playerState.isActive()
        if (state.isActive() && autoPlay && !fromUser) {
            ErrorCard.activate(
                playerAction,
                state,
                repository, philosopher, profileScopeProvider
            )

        }
        else {
            // This branch also runs on activation when autoPlay is off or the change came from the
            // user.
            ErrorCard.deactivate(state)
        }
        if (playerState.isActive()) {
            val lbid = state.currentSession()
            // Without a current session no sync is started.
            if (lbid != null) {
                scope.launch(
                    block = StateSyncLambda(
                        dispatcher, repository,
                        state, lbid, profileScopeProvider
                    )
                )
            }
        }
        if (!playerState.isActive()) {
            navigator.update(null)
        }
    }
}
