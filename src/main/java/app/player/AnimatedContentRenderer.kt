/*
 * Renders the player overlay for the current episode state: an error state and a still-watching
 * state each get their own content along with the active flag, and a null state draws nothing.
 */
package app.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

class AnimatedContentRenderer(
    private val active: Boolean,
    private val onClosePlayer: () -> Unit,
    private val onShowStreamSources: () -> Unit
) {
    @Composable
    operator fun invoke(animationState: AnimatedContentScope, targetState: EpisodeState?) {
        when (targetState) {
            is ErrorState -> IdKeys.ErrorStateContent(targetState, active)
            is StillWatching -> IdKeys.StillWatchingContent(targetState, active, onClosePlayer, onShowStreamSources)
            null -> {}
        }
    }
}
