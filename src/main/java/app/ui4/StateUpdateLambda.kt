/*
 * Applies a boolean to a focus target or to one of several view models in one suspending call. The
 * kind chooses both the cast type of target and the update. Most kinds rewrite a StateFlow through
 * update, which reruns its function if a concurrent write changes the value first.
 */
package app.ui4

import androidx.compose.ui.focus.FocusRequester
import app.anime.ui.AnimeStreamViewModel
import app.profile.lock.CollectionSourceViewModel
import details.MetaDetailsViewModel
import kotlinx.coroutines.flow.update
import app.settings.ApiKeyViewModel
import app.settings.ContentDiscoveryViewModel

class StateUpdateLambda(
    private val kind: Int,
    private val enabled: Boolean,
    private val target: Any,
) {
    suspend fun run() =
        when (kind) {
            // Focus is requested only when enabled is false. A true value does nothing.
            0 ->
                if (!enabled) {
                    (target as FocusRequester).requestFocus()
                } else {
                }
            1 -> (target as AnimeStreamViewModel).streamState.update { current ->
                current.copy(focusedPosterBackdropExpandEnabled = enabled)
            }
            2 -> (target as MetaDetailsViewModel).uiState.update { current ->
                if (current.isPinned != enabled) {
                    current.copy(isPinned = enabled)
                } else {
                    current
                }
            }
            3 ->
                if (enabled) {
                    (target as CollectionSourceViewModel).cache.ensureLoaded()
                } else {
                    (target as CollectionSourceViewModel).cache.invalidateCache()
                }
            // Kind 4 and the default replace the whole flow value with enabled and ignore the
            // current value.
            4 -> (target as ContentDiscoveryViewModel).state.update { enabled }
            else -> (target as ApiKeyViewModel).mutableLoading.update { enabled }
        }
}
