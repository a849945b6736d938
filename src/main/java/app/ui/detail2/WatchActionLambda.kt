/*
 * Suspend helpers for the detail screen. markEpisodeWatched toggles an episode between watched and
 * unwatched: it flags the id as updating in uiState, updates the owner's key sets and the progress
 * repository, shows a message, then clears the flag. loadLibraryList fetches one tab's movies and
 * shows while holding a semaphore permit. playFromList scrolls a list to the item with a given id
 * and waits for focus, keeping a loading flag raised meanwhile.
 */
package app.ui.detail2

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import app.profileselect.ScrollableListState
import app.state.MutableValue
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.util.localizedContext
import app.trakt.TraktRepository
import z1.FocusHandle

suspend fun markEpisodeWatched(owner: DetailViewModel, season: Int, episode: Int, arg: String, video: Video, meta: Meta) {
    val repo = owner.progressRepository
    val flow = owner.uiState
    val epKey = Pair(season, episode)
    flow.update { s ->
        s.copy(
            updatingEpisodeIds = s.updatingEpisodeIds + arg,
        )
    }
    // A completed progress entry or a pending key both count as watched, so either case makes this
    // call unmark the episode.
    val currentlyWatched =
        flow.value.progressMap[Pair(season, episode)]?.isCompleted() == true || (Pair(season, episode) in flow.value.pendingEpisodeKeys)
    try {
        if (currentlyWatched) {
            owner.watchedKeys.remove(epKey)
            owner.unwatchedKeys.add(epKey)
            repo.removeProgress(meta.id, season, episode)
            val msg = localizedContext(owner.context).getString(R.string.detail_episode_marked_unwatched)
            owner.showMessage(msg, isError = false)
        } else {
            owner.unwatchedKeys.remove(epKey)
            owner.watchedKeys.add(epKey)
            val progress = owner.buildProgress(meta, video)
            repo.saveProgress(progress)
            val msg = localizedContext(owner.context).getString(R.string.detail_episode_marked_watched)
            owner.showMessage(msg, isError = false)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops; any other failure becomes an error
        // message.
        if (e is CancellationException) throw e
        // Exceptions without a message fall back to the generic localized failure text.
        val msg = e.message ?: owner.context.getString(R.string.detail_error_update_episode_watched_failed)
        owner.showMessage(msg, isError = true)
    }
    // Runs after success or a caught failure, so the episode leaves the updating set either way.
    flow.update { s ->
        s.copy(
            updatingEpisodeIds = s.updatingEpisodeIds - arg,
        )
    }
}

suspend fun loadLibraryList(semaphore: Semaphore, tab: LibraryListTab, repo: TraktRepository) = semaphore.withPermit {
    // The numeric list id wins over the slug. If both are null or blank, the tab key is paired
    // with an empty list and nothing is fetched.
    val effectiveId = tab.traktListId?.toString() ?: tab.slug
    if (effectiveId.isNullOrBlank()) tab.key to emptyList()
    else {
        val movies = repo.fetchList(
            traktListIdOrSlug = effectiveId,
            mediaType = "movie",
            listKey = tab.key,
            sortBy = tab.sortBy,
            sortHow = tab.sortHow
        )
        val shows = repo.fetchList(
            traktListIdOrSlug = effectiveId,
            mediaType = "show",
            listKey = tab.key,
            sortBy = tab.sortBy,
            sortHow = tab.sortHow
        )
        // Movies come before shows. Pairing with tab.key lets callers match results to tabs.
        tab.key to (movies + shows)
    }
}

suspend fun playFromList(index: Int, arg: String?, owner: LazyListState, focus: FocusHandle, loading: MutableValue<Boolean>, listState: ScrollableListState) {
    // A non-positive index or a missing id ends early with loading cleared and no scroll.
    if (index <= 0 || arg.isNullOrBlank()) {
        loading.value = false; return
    }
    var idx = -1
    // Only the first match is kept: for ids [a, b, b] and arg b, idx becomes 1.
    owner.items.forEachIndexed { i, item -> if (idx < 0 && item.id == arg) idx = i }
    if (idx < 0) {
        loading.value = false; return
    }
    loading.value = true
    // A failed scroll is ignored, and focus is still awaited.
    runCatching { listState.scrollToItem(idx, 0) }
    // Second focus attempt when the first one does not succeed
    if (!awaitFocus(2, focus)) {
        awaitFocus(3, focus)
    }
    loading.value = false
}
