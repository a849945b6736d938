/*
 * Writes one Boolean into a DetailViewModel, with kind choosing the target. Kind 1 assigns
 * flagPending directly. Kinds 0, 2, 3 and 4, and any other kind, update isInWatchlist, isWatched,
 * isFavorite, isMuted and isDisabled in uiState respectively.
 */
package app.ui.detail2

import kotlinx.coroutines.flow.update

class FlagUpdater(
    val kind: Int,
    val holder: DetailViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        when (kind) {
            // update reruns its lambda until it is applied to the latest state. Returning curr
            // as-is when the flag already equals enabled avoids building a copy.
            0 -> holder.uiState.update { curr ->
                if (curr.isInWatchlist == enabled) curr else curr.copy(isInWatchlist = enabled)
            }
            1 -> holder.flagPending = enabled
            2 -> holder.uiState.update { curr ->
                if (curr.isWatched == enabled) curr else curr.copy(isWatched = enabled)
            }
            3 -> holder.uiState.update { curr ->
                if (curr.isFavorite == enabled) curr else curr.copy(isFavorite = enabled)
            }
            4 -> holder.uiState.update { curr ->
                if (curr.isMuted == enabled) curr else curr.copy(isMuted = enabled)
            }
            else -> holder.uiState.update { curr ->
                if (curr.isDisabled == enabled) curr else curr.copy(isDisabled = enabled)
            }
        }
    }
}
