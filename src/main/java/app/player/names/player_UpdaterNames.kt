package app.player

import app.trakt.SkipInterval

// What PlayerStateUpdater2 calls under its own names.

typealias SeriesEpisodeUtils = PlaybackUtils

// An episode's card built from a video, whose title may be missing; the message says why one not aired yet is held back.
fun NextEpisodeInfo(videoId: String, season: Int, episode: Int, title: String?, thumbnail: String?, overview: String?, released: String?,
    hasAired: Boolean, reason: String?, isCloud: Boolean) =
    NextEpisodeInfo(videoId, season, episode, title.orEmpty(), thumbnail, overview, released, hasAired, reason, isCloud)

internal fun updateMediaSession(viewModel: PlayerViewModel2) = viewModel.updateMediaSession()

// A skip window's start and end (seconds), its kind, and the service that gave it.
val SkipInterval.a: Double get() = start
val SkipInterval.b: Double get() = end
val SkipInterval.c: String get() = type
val SkipInterval.d: String get() = source
