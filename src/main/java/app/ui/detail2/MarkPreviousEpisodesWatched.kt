/*
 * Batch-marks the earlier episodes of a season as watched and moves focus to the first item of a
 * row. run picks the unwatched candidates and updates the view model's key sets. It adds their
 * keys to watchedKeys so they show as watched at once, writes them through watchProgress, then
 * removes those keys and refreshes. focusRow retries focusing the row's first item, and the flag
 * is false on every path out of it.
 */
package app.ui.detail2

import app.di.SwitchLambda
import app.util.withAppLocale
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.Meta
import focus.FocusKeys
import kotlinx.coroutines.flow.update
import kotlin.coroutines.coroutineContext

class MarkPreviousEpisodesWatched(
    private val season: Int,
    private val episodeLimit: Int,
    private val meta: Meta,
    private val viewModel: DetailViewModel
) {
    suspend fun run() {
        val stateFlowImpl = viewModel.state
        // When apiType is "other" in any letter case, episodes come from the current state,
        // otherwise from meta.
        val videos =
            if (meta.apiType.equals("other", ignoreCase = true)) stateFlowImpl.value.videos else meta.videos
        val earlierEpisodes =
            videos.filter { it.season == season && it.episode != null && it.episode < episodeLimit }
        val unwatched = earlierEpisodes.filter { video ->
            val kNumberPair = Pair(video.season!!, video.episode!!)
            val watchProgress = stateFlowImpl.value.progressByEpisode[kNumberPair]
            // An episode counts as watched if its progress is completed or it is already in
            // markedEpisodes.
            !(watchProgress != null && watchProgress.isCompleted() || kNumberPair in stateFlowImpl.value.markedEpisodes)
        }
        if (unwatched.isEmpty()) {
            viewModel.showMessage(
                withAppLocale(viewModel.context)
                    .getString(R.string.detail_all_previous_watched),
                false
            )
            return
        }
        val set = unwatched.map { Pair(it.season!!, it.episode!!) }.toSet()
        viewModel.markedKeys.removeAll(set)
        viewModel.pendingKeys.addAll(set)
        val keys = unwatched.map { DetailViewModel.videoKey(it) }.toSet()
        // Keys are added to watchedKeys before the write, so the episodes show as watched while it
        // runs.
        stateFlowImpl.update {
            it.copy(watchedKeys = it.watchedKeys + keys)
        }
        // A failure is logged. The temporary watchedKeys are still removed and refresh follows;
        // the count message is shown only when the write succeeded.
        val result: kotlin.Result<Unit> = runCatching {
            viewModel.watchProgress.markWatched(unwatched.map {
                viewModel.buildWatchProgress(
                    meta,
                    it
                )
            })
        }
        val th = result.exceptionOrNull()
        if (th != null) {
            a_2.x(
                "Failed to batch mark previous episodes as watched: ",
                th.message,
                "MetaDetailsViewModel"
            )
        }
        stateFlowImpl.update {
            it.copy(watchedKeys = it.watchedKeys - keys)
        }
        viewModel.refresh()
        if (th == null) {
            viewModel.showMessage(
                withAppLocale(viewModel.context)
                    .getString(R.string.detail_marked_previous_watched, unwatched.size),
                false
            )
        }
    }

    suspend fun focusRow(
        mode: e1.l1_2<Boolean>,
        row: CatalogRow,
        id: String,
        map: Map<String, z1.x_2>
    ) {
        if (!mode.value) {
            return
        }
        // An empty row has nothing to focus, so the mode is cleared at once.
        if (row.items.firstOrNull() == null) {
            mode.value = false
            return
        }
        val key = FocusKeys.itemKey(
            0,
            id
        )
        // Retries over several frames until the item's focus requester is attached
        for (i in 0 until 15) {
            val focusRequester = map[key]
            if (focusRequester != null) {
                // An exception from a() counts as a failed attempt, and the loop goes on.
                val success = runCatching { focusRequester.a() }.isSuccess
                if (success) {
                    mode.value = false
                    return
                }
            }
            e1.e1_2.a(coroutineContext).j(
                SwitchLambda(
                    20
                )
            )
        }
        // After 15 failed attempts the mode is cleared anyway, so the flag never stays set once
        // this returns.
        mode.value = false
    }
}
