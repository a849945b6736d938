/*
 * Runs one of two jobs chosen by kind: 0 saves a binge group for the media, and any other value
 * reloads its metadata into the owner's player state. The reload marks loading, takes one result
 * from the search flow and branches on its type. On success it applies the meta to the owner,
 * sorts the videos, picks a season and stores the seasons and episodes. On error it stores the
 * error and clears loading.
 */
package app.player

import com.teltavan.tv.domain.model.Meta
import app.cloud.progress.NaturalOrderComparator
import app.domain.event.LoadingResult
import app.domain.event.SuccessResult
import app.domain.event.ErrorResult
import app.library2.SearchFlows
import com.teltavan.tv.data.local.RetryPolicy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class SeasonLoader(
    private val owner: PlayerViewModel2,
    private val mediaId: String,
    private val mediaType: String,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                owner.bingeGroupCache.saveBingeGroup(mediaId, mediaType)
                return
            }

            else -> {
                // The loading flag is set and any old error cleared before the fetch starts.
                owner.playerStateFlow.update { current ->
                    current.copy(
                        isLoadingEpisodes = true,
                        error = null
                    )
                }
                // Only one result is taken from the flow, and the call suspends until it arrives.
                val output = SearchFlows
                    .searchFlow(owner.metaRepository, mediaId, mediaType)
                    .first(RetryPolicy(2, 27, null))
                if (output is SuccessResult) {
                    val meta = output.data as Meta
                    val videos = meta.videos
                        .sortedWith(NaturalOrderComparator(NaturalOrderComparator(VideoSortComparator(0), 16), 17))

                    ReloadHelper.applyMeta(owner, meta)

                    val currentSeason = owner.seasonNumber
                    // Seasons come from videos whose season is not null, without duplicates and in
                    // ascending order. For example, seasons 2, 1, 2, 0 become [0, 1, 2].
                    val availableSeasons = videos.mapNotNull { it.season }
                        .distinct()
                        .sorted()
                    // The choice goes in order: owner.currentSeason if it is still available, then
                    // seasonNumber, then the first season above 0, then the lowest season, and 1
                    // when no video has a season. With [0, 1, 2] and neither value set, season 1
                    // is chosen.
                    val selectedSeason = owner.currentSeason
                        ?.takeIf { it in availableSeasons }
                        ?: currentSeason?.takeIf { it in availableSeasons }
                        ?: availableSeasons.firstOrNull { it > 0 }
                        ?: availableSeasons.firstOrNull()
                        ?: 1

                    // A video with no season is compared as -1, so it is left out unless -1 is
                    // itself the selected season.
                    val filteredEpisodes = videos
                        .filter { (it.season ?: -1) == selectedSeason }
                        .sortedWith(NaturalOrderComparator(VideoSortComparator(1), 18))

                    // All fields are written in one update, so seasons, currentSeason and
                    // episodesOfCurrentSeason always come from the same fetch.
                    owner.playerStateFlow.update { current ->
                        current.copy(
                            isLoadingEpisodes = false,
                            error = null,
                            episodes = videos,
                            seasons = availableSeasons,
                            currentSeason = selectedSeason,
                            episodesOfCurrentSeason = filteredEpisodes
                        )
                    }
                } else if (output is ErrorResult) {
                    owner.playerStateFlow.update { current ->
                        current.copy(
                            isLoadingEpisodes = false,
                            error = output.error
                        )
                    }
                } else if (output !== LoadingResult) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
