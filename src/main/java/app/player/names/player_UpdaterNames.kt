package app.player

// What PlayerStateUpdater2 calls under its own names.

typealias SeriesEpisodeUtils = PlaybackUtils

// An episode's card built from a video, whose title may be missing; the message says why one not aired yet is held back.
fun NextEpisodeInfo(videoId: String, season: Int, episode: Int, title: String?, thumbnail: String?, overview: String?, released: String?,
    hasAired: Boolean, reason: String?, isCloud: Boolean) =
    NextEpisodeInfo(videoId, season, episode, title.orEmpty(), thumbnail, overview, released, hasAired, reason, isCloud)

internal fun updateMediaSession(viewModel: PlayerViewModel2) = viewModel.updateMediaSession()
