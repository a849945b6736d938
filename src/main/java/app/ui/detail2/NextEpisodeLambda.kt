/*
 * Handles a return-to-episode request at most once: it checks a guard flag, finds the video in
 * meta matching the selected season and episode, switches season when needed, then passes that
 * video's id with the shared state holders to DetailScreenModule.showEpisode and scrolls the list
 * to position 1 when the queue has entries. loadingFlag is set on every path past the first check,
 * so later calls do nothing.
 */
package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableIntState
import app.state.MutableState
import app.retry.CodeHelpers
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.CoroutineScope

class NextEpisodeLambda(
    private val enabled: Boolean,
    private val selection: DetailReturnEpisodeFocusRequest?,
    private val meta: Meta,
    private val onNoNextEpisode: () -> Unit,
    private val currentSeason: Int,
    private val onSeasonChange: (Int?) -> Unit,
    private val queue: List<*>,
    private val playerController: LazyListState,
    private val loadingFlag: MutableState<Boolean>,
    private val seasonLoading: MutableState<Boolean>,
    private val episodeLoading: MutableState<Boolean>,
    private val viewModel: androidx.lifecycle.x_2,
    private val scrollFlag: MutableState<Boolean>,
    private val focusState: MutableIntState,
    private val watchedFlag: MutableState<Boolean>,
    private val refreshFlag: MutableState<Boolean>,
    private val errorFlag: MutableState<Boolean>,
    private val detailId: MutableState<Boolean>,
    private val progressFlag: MutableState<Boolean>,
    private val bufferingFlag: MutableState<Boolean>,
    private val closingFlag: MutableState<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // loadingFlag acts as a one-shot guard; it stays true after any earlier run, including
        // disabled or incomplete ones.
        if (loadingFlag.value) return
        if (!enabled) {
            loadingFlag.value = true
            return
        }
        val season = selection?.season
        val episode = selection?.episode
        if (season == null || episode == null) {
            loadingFlag.value = true
            return
        }
        // Videos without a season or episode are ignored; after sorting by season then episode,
        // the first one equal to the selected pair is taken, so for season 2 episode 3 it is the
        // video numbered 2x3.
        val next =
            meta.videos.filter { video ->
                video.season != null &&
                    video.episode != null
            }.sortedWith(compareBy({ it.season }, { it.episode }))
                .firstOrNull { v ->
                    v.season == season &&
                        v.episode == episode
                }
        loadingFlag.value = true
        // No match calls onNoNextEpisode and leaves the season and episode loading flags
        // untouched.
        if (next == null) {
            onNoNextEpisode()
            return
        }
        // onSeasonChange fires only when the match's season differs from currentSeason, for
        // example season 3 while season 2 is shown.
        next.season?.takeIf { currentSeason != it }?.let(onSeasonChange)
        seasonLoading.value = true
        episodeLoading.value = true
        DetailScreenModule.showEpisode(
            viewModel,
            scrollFlag,
            focusState,
            watchedFlag,
            refreshFlag,
            errorFlag,
            detailId,
            progressFlag,
            bufferingFlag,
            closingFlag,
            next.id,
            false,
        )
        CodeHelpers.addToHolder(1, focusState)
        if (queue.isNotEmpty()) {
            playerController.seekTo(1, 0)
        }
    }
}
