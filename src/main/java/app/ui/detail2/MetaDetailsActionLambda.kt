/*
 * Turns an untyped callback argument into a DetailViewModel action chosen by kind, casting it to
 * the type that kind expects; kind 6 instead answers a Boolean query on current UI state.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.Video

private class MetaDetailsActionLambda(
    private val viewModel: DetailViewModel,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A mismatched p1 type throws ClassCastException.
        return when (kind) {
            0 -> viewModel.onEvent(SeasonSelected(p1 as Int))
            1 -> viewModel.onEvent(VideoClicked(p1 as Video))
            2 -> viewModel.onEvent(MarkSeasonWatched(p1 as Int))
            3 -> viewModel.onEvent(MarkSeasonUnwatched(p1 as Int))
            4 -> viewModel.onEvent(VideoLongPressed(p1 as Video))
            5 -> viewModel.onEvent(SeasonFocused(p1 as Int))
            6 -> {
                // True when the season has episodes and each is completed or marked watched
                val season = p1 as Int
                val state = viewModel.uiState.value
                val meta = state.meta ?: return false
                // Episodes come from state.videos for apiType "other" in any letter case,
                // otherwise from meta.videos; videos without an episode number are dropped.
                val seasonVideos = if (meta.apiType.equals("other", ignoreCase = true)) {
                    state.videos.filter { it.season == season && it.episode != null }
                } else {
                    meta.videos.filter { it.season == season && it.episode != null }
                }
                // Without this, all on an empty list would report true.
                if (seasonVideos.isEmpty()) {
                    return false
                }
                seasonVideos.all { video ->
                    val videoSeason = video.season
                    val episode = video.episode
                    // Example: season 3 with (3,1) completed and (3,2) in watchedEpisodes gives
                    // true; if (3,2) is in neither, false.
                    videoSeason != null && episode != null &&
                            (state.episodeProgress[videoSeason to episode]?.isCompleted() == true ||
                                    state.watchedEpisodes.contains(videoSeason to episode))
                }
            }
            7 -> viewModel.onEvent(TrailerClicked(p1 as MetaTrailer))
            8 -> viewModel.onEvent(ContentTypeSelected(p1 as DetailContentType))
            9 -> viewModel.onEvent(VideoFocused(p1 as Video))
            // Kind 10 skips onEvent; every kind not listed sends KeySelected.
            10 -> viewModel.itemActions.select(p1 as MetaPreview, null)
            else -> viewModel.onEvent(KeySelected(p1 as String))
        }
    }
}
