/*
 * Handles focus moving to the hero area. It scrolls the list back to the top when needed, sets
 * focusRequested, and, unless the hero mode is already HERO, passes the shared detail state to
 * CompanyListHelper.resetAndRunIfPending. Every state holder is owned by the caller, so this
 * object keeps no state of its own.
 */
package app.ui.detail2

import app.profileselect.PlaybackController
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeroFocusAction(
    private val episodeStore: PlaybackController,
    private val scope: CoroutineScope,
    private val focusRequested: MutableState<Boolean>,
    private val heroState: MutableState<CompanyDisplayMode>,
    private val onHeroFocus: () -> Unit,
    private val seasonState: MutableState<Any?>,
    private val episodeState: MutableState<Any?>,
    private val trailerState: MutableState<Any?>,
    private val ratingState: MutableState<Any?>,
    private val castState: MutableState<Any?>,
    private val companyState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val indexState: MutableIntState,
    private val collectionState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val playbackController = episodeStore
        // Either a nonzero index or a positive offset means the list is scrolled. For example,
        // index 0 with offset 12 still launches the scroll.
        if (playbackController.scrollPosition.index.intValue > 0 ||
            playbackController.scrollPosition.scrollOffset.intValue > 0
        ) {
            // The scroll runs in scope without being awaited, so the steps below happen at once,
            // before it finishes.
            scope.launch(block = PlaybackCoroutine(0, playbackController, null))
        }
        focusRequested.value = true
        // Skipped when heroState is already HERO, so repeated hero focus does not repeat the
        // reset.
        if (heroState.value != CompanyDisplayMode.HERO) {
            CompanyListHelper.resetAndRunIfPending(
                onActivateDetail = onHeroFocus,
                highlightedSeasonNumber = seasonState,
                heroFocusActive = heroState,
                highlightedEpisodeKey = episodeState,
                trailerPreviewUrl = trailerState,
                suppressTrailerPlayback = ratingState,
                episodesInitiallyPrefetched = castState,
                pendingEpisodeRestoreApplied = companyState,
                presenceVisible = flagState,
                episodesRetryTick = indexState,
                heroControlsFocusTick = collectionState,
            )
        }
    }
}
