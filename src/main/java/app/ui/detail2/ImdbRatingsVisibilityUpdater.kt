/*
 * Writes one setting into the detail screen's UI state, and caseIndex picks the field: 0 sets the
 * detail ratings visibility, 1 sets the episode options overlay style, and any other value sets
 * the home ratings visibility. It uses a read, copy and compareAndSet loop on viewModel.uiState,
 * so a concurrent writer makes it re-read and retry rather than being overwritten.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility

class ImdbRatingsVisibilityUpdater(
    private val caseIndex: Int,
    private val viewModel: DetailViewModel,
) {

    /**
     * The argument must be the type that matches caseIndex, or the cast throws ClassCastException.
     */
    fun update(visibility: Any) {
        val stateFlow = viewModel.uiState
        while (true) {
            val current = stateFlow.value
            val updated = when (caseIndex) {
                0 -> {
                    val detailVisibility = visibility as DetailImdbRatingsVisibility
                    if (current.detailImdbRatingsVisibility != detailVisibility) {
                        current.copy(detailImdbRatingsVisibility = detailVisibility)
                    } else {
                        current
                    }
                }
                1 -> {
                    val optionsStyle = visibility as EpisodeOptionsOverlayStyle
                    if (current.episodeOptionsOverlayStyle != optionsStyle) {
                        current.copy(episodeOptionsOverlayStyle = optionsStyle)
                    } else {
                        current
                    }
                }
                else -> {
                    val homeVisibility = visibility as HomeImdbRatingsVisibility
                    if (current.homeImdbRatingsVisibility != homeVisibility) {
                        current.copy(homeImdbRatingsVisibility = homeVisibility)
                    } else {
                        current
                    }
                }
            }
            // This fails if uiState changed after it was read, and the loop then rebuilds from the
            // newer value; an unchanged state still matches and ends the loop.
            if (stateFlow.compareAndSet(current, updated)) {
                return
            }
        }
    }
}
