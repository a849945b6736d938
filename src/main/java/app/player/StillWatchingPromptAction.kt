/*
 * Holds two helpers for the player screen. One resets five Compose flags while addons are not
 * loaded. The other decides, from the UI state, whether to raise a still-watching prompt or a
 * next-episode prompt after playback; for either prompt it stops the view model and passes the
 * choice to a callback.
 */
package app.player

import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.local.AutoPlayMode
import kotlinx.coroutines.flow.update

class StillWatchingPromptAction {

    /**
     * Does nothing when addonsLoaded is true; otherwise every flag is set to false.
     */
    fun clearStillWatchingFlags(
        addonsLoaded: Boolean,
        showEncoding: MutableState<Boolean>,
        showStills: MutableState<Boolean>,
        stillWatchingRequested: MutableState<Boolean>,
        autoplayRequested: MutableState<Boolean>,
        reopenPickerRequested: MutableState<Boolean>,
    ) {
        if (!addonsLoaded) {
            showEncoding.value = false
            showStills.value = false
            stillWatchingRequested.value = false
            autoplayRequested.value = false
            reopenPickerRequested.value = false
        }
    }

    fun promptStillWatching(
        addonsLoaded: Boolean,
        scope: PlayerViewModel,
        stateRef: MutableState<PlayerUiState>,
        overlayStateRef: MutableState<OverlayState>,
        onStillWatchingAboutToShowRef: MutableState<((String?, Int?, Int?, WatchPrompt?) -> Unit)?>,
        onNextEpisodeClickedRef: MutableState<(String?, Int?, Int?, Boolean, Boolean) -> Unit>,
    ) {
        val prompt = stateRef.value.watchPromptType
        // The next-episode prompt needs finished playback with no error, no active pending action,
        // a hidden overlay, addons not loaded, and no prompt type already set.
        val shouldPromptNextEpisode = if (stateRef.value.isPlaybackFinished && stateRef.value.playbackError == null) {
            val pendingAction = stateRef.value.pendingAction
            (pendingAction == null || !pendingAction.isActive) &&
                !overlayStateRef.value.isVisible() &&
                !addonsLoaded &&
                prompt == null
        } else {
            false
        }

        // An explicit StillWatchingPrompt is checked first. The callback gets null ids, or the
        // next-episode handler gets the current content, with autoplay true unless the mode is
        // MANUAL.
        if (prompt == WatchPrompt.StillWatchingPrompt) {
            scope.onStop()
            val onStillWatchingRef = onStillWatchingAboutToShowRef.value
            if (onStillWatchingRef != null) {
                onStillWatchingRef(null, null, null, WatchPrompt.StillWatchingPrompt)
            } else {
                onNextEpisodeClickedRef.value.invoke(
                    stateRef.value.contentId,
                    stateRef.value.season,
                    stateRef.value.episode,
                    stateRef.value.autoPlayMode != AutoPlayMode.MANUAL,
                    true
                )
            }
            // Clearing the prompt type stops the same prompt from firing again on the next call.
            scope.playerState.playerStateFlow.update { state ->
                state.copy(watchPromptType = null)
            }
        } else if (shouldPromptNextEpisode) {
            scope.onStop()
            // Next-episode ids are passed only when that episode is marked available, otherwise
            // nulls; the prompt type is already null here, so nothing is cleared.
            val nextEpisodeInfo = stateRef.value.nextEpisode?.takeIf { it.isAvailable }
            val onStillWatchingRef = onStillWatchingAboutToShowRef.value
            if (onStillWatchingRef != null) {
                onStillWatchingRef(
                    nextEpisodeInfo?.contentId,
                    nextEpisodeInfo?.season,
                    nextEpisodeInfo?.episodeNumber,
                    null
                )
            } else {
                onNextEpisodeClickedRef.value.invoke(
                    stateRef.value.contentId,
                    stateRef.value.season,
                    stateRef.value.episode,
                    stateRef.value.autoPlayMode != AutoPlayMode.MANUAL,
                    true
                )
            }
        }
    }
}
