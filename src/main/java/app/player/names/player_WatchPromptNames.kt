package app.player

import kotlinx.coroutines.Job

// What StillWatchingPromptAction reads of the player's state under its own names.

/** The prompt the player asks for when an episode ends: whether the viewer is still watching. */
enum class WatchPrompt { StillWatchingPrompt }

// The overlay over the player as the episode ends is the post-play card.
typealias OverlayState = PostPlayRecommendationUiState
fun PostPlayRecommendationUiState.isVisible() = shouldShow()

val PlayerUiState.isPlaybackFinished: Boolean get() = isEnded
val PlayerUiState.playbackError: String? get() = errorMessage
val PlayerUiState.pendingAction: Job? get() = progressJob
val PlayerUiState.season: Int? get() = seasonNumber
val PlayerUiState.episode: Int? get() = episodeNumber

val NextEpisodeInfo.isAvailable: Boolean get() = hasAired
val NextEpisodeInfo.contentId: String get() = videoId
val NextEpisodeInfo.episodeNumber: Int get() = episode
