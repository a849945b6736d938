/*
 * Reacts to each new index from a flow by cancelling the owner's focus job and resetting the
 * owner's caches, selection, collapsed rows, focus, watched and progress state on the owner's view
 * model. It then starts a watched-series load for the new index.
 */
package app.home

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FocusIndexCollector(
    private val lastIndex:Ref.IntRef, private val owner:HomeViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.handleIndexChange(value)
    }

    suspend fun handleIndexChange(idx: Int) {
        // A repeated index is a no-op. The last index lives in a shared IntRef, so whoever created
        // it also sees the latest value.
        if (idx == lastIndex.element) return
        lastIndex.element = idx
        // The old job is cancelled and its reference dropped, so a later step never cancels or
        // reuses work started for the previous index.
        owner.focusJob?.cancel()
        owner.focusJob = null

        // Clear all focus-dependent caches
        owner.focusedMetaCache.clear()
        owner.focusedDetailsCache.clear()
        owner.focusedTrailerCache.clear()
        owner.focusedSeasonCache.clear()
        owner.focusedEpisodeCache.clear()
        owner.focusedStreamCache.clear()
        owner.focusedProgressCache.clear()
        owner.focusedArtworkCache.clear()
        owner.focusedLogoCache.clear()
        owner.focusedCastCache.clear()
        owner.focusedReviewCache.clear()
        owner.focusedRatingCache.clear()

        // Reset selection and row states
        owner.selectedIds = emptySet()
        owner.collapsedRows = emptyMap()

        owner.uiState.update {
            it.copy(
                selectedStreams = emptyList(),
                hideBackdrop = false,
            )
        }

        owner.reloadCatalogs()

        // Reset focus state

        owner.focusState.value = HomeScreenFocusState()

        owner.isWatched.value = false
        owner.invalidateWatchedSeries()
        // The watched set and per-title map are emptied before loadFor runs, so results for the
        // old index are not shown while the new load is pending.
        owner.watchedSeriesResolver.watchedSeries.value = emptySet()
        owner.watchedSeriesResolver.watchedEpisodesByTitle = emptyMap()
        owner.watchedSeriesResolver.loadFor(idx)

        owner.catalogMap.value = emptyMap()

        owner.progressMap.value = emptyMap()
        owner.uiState.update {
            it.copy(progressByKey = emptyMap())
        }
    }

}
