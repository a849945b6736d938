/*
 * Builds a stream of SelectedProgress for one episode of a title and forwards every value to the
 * receiving collector. Both branches pass their candidate progress through
 * finalizeSelectionForDetails with the same content id, season and episode. The two paths differ
 * only in where the item and favorite state come from.
 */
package app.trakt

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

// Uses the remote source when one is available, otherwise the local progress store.
private suspend fun FlowCollector<Any?>.combinedFlow(
    source: WatchProgressSource?,
    contentId: String,
    authState: AuthUiState,
    seasonNumber: Int,
    episodeNumber: Int
): Unit = emitAll(
                if (source != null) {
                    // combine emits a new SelectedProgress whenever the item or favorites flow
                    // emits, once both have emitted at least once; rawItem keeps the unprocessed
                    // item.
                    combine(
                        source.observeItem(contentId),
                        source.observeFavorites(),
                    ) { item, favorite ->
                        SelectedProgress(
                            selectedProgress = finalizeSelectionForDetails(
                                contentId = contentId,
                                seasonNumber = seasonNumber,
                                episodeNumber = episodeNumber,
                                progress = item,
                            ),
                            rawItem = item,
                            isFavorite = favorite,
                        )
                    }
                } else {
                    // The store's mode value is read once, when this flow is built, so a later
                    // mode change does not switch which content flow is observed.
                    authState.progressStore.observeContentFlow(authState.progressStore.settings.mode.value).map { localState ->
                        val rawProgress = localState.progress.toMaybeDetailsProgress()?.let { (selectedSeason, selectedEpisode, progressMs, progressDurationMs, isPlayed, videoId) ->
                            if (selectedSeason == seasonNumber && selectedEpisode == episodeNumber) {
                                SelectedProgressState(
                                    season = selectedSeason,
                                    episode = selectedEpisode,
                                    progressMs = progressMs,
                                    durationMs = progressDurationMs,
                                    isPlayed = isPlayed,
                                    videoId = videoId,
                                    priority = 0,
                                )
                            } else {
                                // A stored position for another episode, such as season 2 episode
                                // 3 when season 2 episode 4 is asked for, yields null, as does
                                // having no stored progress.
                                null
                            }
                        }

                        // The local path has no remote item, so rawItem is null, and the favorite
                        // flag comes from the same local snapshot.
                        SelectedProgress(
                            selectedProgress = finalizeSelectionForDetails(
                                contentId = contentId,
                                seasonNumber = seasonNumber,
                                episodeNumber = episodeNumber,
                                progress = rawProgress,
                            ),
                            rawItem = null,
                            isFavorite = localState.isFavorite,
                        )
                    }
                }
            )
