/*
 * Derives the row's flags from the video at index it and the player state, then passes them to
 * EpisodeDetails, wrapping onPlay so it receives this row's video.
 */
package app.player

import androidx.compose.runtime.Composable
import com.teltavan.tv.domain.model.Video

/** One episode row: works out whether it is the current, the selected and a watched episode. */
@Composable
private fun EpisodeRowContent(videos: List<Video>, state: PlayerUiState, selectedSeason: Int, currentSeason: Int, focusTarget: z1.x_2, focusTargets: List<*>, onPick: (Video) -> Unit, onPlay: (Video) -> Unit, it: Int) {
    val video = videos[it]
    val season = video.season
    val isCurrent = season == state.playingSeason && video.episode == state.playingEpisode
    // A non-negative selectedSeason is matched against the row index; otherwise a known
    // currentSeason selects the playing row; otherwise row 0 is selected.
    val selected = when {
        selectedSeason >= 0 -> it == selectedSeason
        currentSeason >= 0 -> isCurrent
        else -> it == 0
    }
    // A null season or episode gives no key, so watched stays false.
    val pair = video.season?.let { s -> video.episode?.let { e -> s to e } }
    val watched = pair?.let { p ->
        state.episodeProgress[p]?.isCompleted() == true || p in state.watchedEpisodes
    } ?: false
    EpisodeDetails(video, isCurrent, watched, state.showEpisodeProgress, focusTarget, selected, focusTargets, state.accentColor, onPick, { onPlay(video) })
}
