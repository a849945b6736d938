/*
 * Top-level helpers that read and change a PlayerViewModel2's mutable fields and copy-update its
 * playerStateFlow to drive episode metadata, next-episode selection, auto-advance and skip
 * intervals. applyMeta fills streamCandidates, which resolveCurrentEpisode then scans for the
 * following video and hands to selectEpisode, or to clearSelection when there is none.
 * clearSelection and selectEpisode fall back to cancelPendingJobs when an episode prompt is
 * active, so that function is the shared path for cancelling jobs and clearing the lock.
 * checkAutoAdvance runs per playback position and reads the episodeState those functions leave
 * behind to decide between restarting, counting down or doing nothing. Several functions launch
 * work in viewModel.scope and keep the Job in a view-model field so that a later call can cancel
 * it.
 */
package app.player

import app.crypto.StreamHelpers
import app.util3.MiscHelpers
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.resolveContentLanguage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tmdb.TmdbEnrichment

/**
 * Returns without touching state when the ids are blank, TMDB is disabled, or neither basic info
 * nor artwork is enabled. Otherwise it merges TMDB data into the state field by field and then
 * refreshes the media session.
 */
suspend fun loadDetails(viewModel: PlayerViewModel2, imdbId: String?, type: String?) {
    if (imdbId.isNullOrBlank() || type.isNullOrBlank()) return
    val settings = viewModel.tmdbSettings.settingsFlow.first()
    if (!settings.enabled || (!settings.useBasicInfo && !settings.useArtwork)) return

    // If the IMDb-to-TMDB lookup fails, the load ends silently, but a CancellationException is
    // rethrown so cancelling the caller still stops it.
    val tmdbId = runCatching { viewModel.tmdbService.resolveImdbId(imdbId, type) }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return
    // The match ignores case: "Series" or "TV" map to SERIES, and every other type maps to MOVIE.
    val contentType = if (type.lowercase() in listOf("series", "tv")) ContentType.SERIES else ContentType.MOVIE
    val enrichment: TmdbEnrichment = runCatching {
        viewModel.tmdbMetadataService.fetchMetadata(tmdbId, contentType, settings.language)
    }.getOrNull() ?: return

    val isSeries = type.lowercase() in listOf("series", "tv")
    val currentSeason = viewModel.currentSeason
    val currentEpisode = viewModel.currentEpisode
    // Only the current season is requested, and the result is indexed by a (season, episode) pair,
    // so season 2 episode 5 looks up 2 to 5. A failure or a missing key yields null.
    val episode = if (isSeries && currentSeason != null && currentEpisode != null) {
        runCatching {
            viewModel.tmdbMetadataService.fetchAllEpisodes(tmdbId, settings.language, listOf(currentSeason))[currentSeason to currentEpisode]
        }.getOrNull()
    } else null

    // The episode overview wins whenever present; the show description is only a fallback for a missing one
    val tmdbOverview = episode?.overview ?: enrichment.description
    // Each field keeps its earlier value when its setting is off or the TMDB value is null or
    // blank, so enrichment never erases data already shown.
    viewModel.playerStateFlow.update { state ->
        state.copy(
            description = if (settings.useBasicInfo) {
                tmdbOverview?.takeIf { it.isNotBlank() } ?: state.description
            } else {
                state.description
            },
            tmdbTitle = if (settings.useBasicInfo) {
                enrichment.localizedTitle?.takeIf { it.isNotBlank() } ?: state.tmdbTitle
            } else {
                state.tmdbTitle
            },
            tmdbLogo = if (settings.useArtwork) {
                enrichment.logo?.takeIf { it.isNotBlank() } ?: state.tmdbLogo
            } else {
                state.tmdbLogo
            },
            tmdbReleaseDate = if (settings.useBasicInfo) {
                episode?.airDate?.takeIf { it.isNotBlank() } ?: state.tmdbReleaseDate
            } else {
                state.tmdbReleaseDate
            },
            castMembers = if (settings.useBasicInfo && enrichment.cast.isNotEmpty()) {
                enrichment.cast.takeIf { state.castMembers.isEmpty() } ?: state.castMembers
            } else {
                state.castMembers
            },
        )
    }
    updateMediaSession(viewModel)
}

/**
 * Copies meta lists into the view model and picks a description. It then resolves the next episode
 * without showing a selection, before writing description and cast.
 */
fun applyMeta(viewModel: PlayerViewModel2, meta: Meta) {
    viewModel.streamCandidates = meta.videos
    viewModel.sources = meta.genres
    viewModel.currentSourceUrl = meta.country
    // sourcesText is set only on the first call, and later metas keep that value.
    if (viewModel.sourcesText == null) {
        viewModel.sourcesText = resolveContentLanguage(meta)
    }

    // For a series with a known season and episode, the matching video's non-blank overview wins.
    // Otherwise meta.description is used.
    val originalOverview = if (viewModel.contentType?.lowercase() in listOf("series", "tv") && viewModel.currentSeason != null && viewModel.currentEpisode != null) {
        meta.videos.find { it.season == viewModel.currentSeason && it.episode == viewModel.currentEpisode }?.overview?.takeIf { it.isNotBlank() } ?: meta.description
    } else {
        meta.description
    }

    // This runs after streamCandidates is assigned above, so the next-episode lookup sees this
    // meta's videos.
    resolveCurrentEpisode(viewModel, showSelection = false)

    viewModel.playerStateFlow.update {
        it.copy(
            description = originalOverview ?: it.description,
            castMembers = meta.castMembers.ifEmpty { it.castMembers }
        )
    }
}

fun selectEpisode(viewModel: PlayerViewModel2, newEpisode: NextEpisodeInfo, showSelection: Boolean) {
    val videoId = newEpisode.videoId
    val currentState = viewModel.playerStateFlow.value

    // While a StillWatching prompt refers to a different video, the request is dropped. Pending
    // jobs are cancelled and the current item is cleared instead.
    if (currentState.episodeState is StillWatching && currentState.currentItem?.let { it.videoId != videoId } == true) {
        cancelPendingJobs(viewModel, true)
        return
    }

    viewModel.playerStateFlow.update { state ->
        val isNewRequest = state.currentItem?.videoId != videoId

        // A different video or an explicit selection resets episodeState to null. Repeating the
        // same video keeps the existing state, with its episode replaced through withEpisode.
        val shouldStartSelection = showSelection || isNewRequest

        val newEpisodeState = if (shouldStartSelection) {
            null
        } else {
            state.episodeState?.withEpisode(newEpisode)
        }

        state.copy(
            currentItem = newEpisode,
            episodeState = newEpisodeState
        )
    }
}

/**
 * With any episode state active, cancelPendingJobs does the clearing and also cancels jobs and
 * drops currentVideo. Otherwise only currentItem and the lock are reset.
 */
fun clearSelection(viewModel: PlayerViewModel2) {
    val currentState = viewModel.playerStateFlow.value
    if (currentState.episodeState != null) {
        cancelPendingJobs(viewModel, true)
        return
    }
    viewModel.playerStateFlow.update {
        it.copy(
            currentItem = null,
            isLocked = false
        )
    }
}

/**
 * Called with each position. It returns early for live playback, when isLoading is false, when
 * DeviceKeepAlive reports due, or while a loading message is shown.
 */
fun checkAutoAdvance(viewModel: PlayerViewModel2, currentPosition: Long, currentDuration: Long) {
    if (viewModel.positionFlow.value.live || !viewModel.isLoading) return
    // A zero or negative duration falls back to lastUpdateMs.
    val durationMs = currentDuration.takeIf { it > 0 } ?: viewModel.lastUpdateMs
    if (DeviceKeepAlive.isDue(durationMs)) return

    if (viewModel.playerStateFlow.value.loadingMessage?.isNotBlank() == true) return
    val currentState = viewModel.playerStateFlow.value
    val currentItem = currentState.currentItem
    val isStillWatching = currentState.episodeState

    // Without an aired next item or a currentVideo, no advance is possible, so any open episode
    // state is dropped.
    if (currentItem == null || !currentItem.hasAired || viewModel.currentVideo == null) {
        if (isStillWatching != null) {
            viewModel.playerStateFlow.update {
                it.copy(episodeState = null)
            }
        }
        return
    }

    // An existing episode state or a lock means a prompt is already up or advancing is blocked, so
    // nothing new starts.
    if (isStillWatching != null) return
    if (currentState.isLocked) return

    val showSkipButton = SeriesEpisodeUtils.isSkipAllowed(currentPosition, durationMs, viewModel.recentlyPlayed, viewModel.seekMode, viewModel.seekBackPercent, viewModel.seekForwardPercent)

    if (!showSkipButton) return
    if (viewModel.playerStateFlow.value.isLocked) return

    // When AutoPlayLogic reports ready, playback restarts and no countdown is posted. Otherwise an
    // AutoPlayCountdown for the current item is set.
    if (AutoPlayLogic.isReadyToAdvance(
            skipIntroShown = viewModel.skipIntroShown,
            hasAutoPlayed = viewModel.hasAutoPlayed,
            hasAired = currentItem.hasAired,
            retryCount = viewModel.retryCount,
            maxRetries = viewModel.maxRetries
        )
    ) {
        AutoPlayLogic.restartPlayback(viewModel)
        return
    }
    viewModel.playerStateFlow.update {
        it.copy(episodeState = AutoPlayCountdown(currentItem))
    }
    // hasAired is already true here because of the earlier check, so only hasAutoPlayed decides
    // whether the next stream is resolved during the countdown.
    if (currentItem.hasAired && viewModel.hasAutoPlayed) {
        StreamResolver.resolveNext(viewModel)
    }
}

/**
 * Chooses the next video by content type. Types other than series, tv, other or cloud have none,
 * other and cloud take the next list entry, and series and tv search by season and episode.
 */
fun resolveCurrentEpisode(viewModel: PlayerViewModel2, showSelection: Boolean) {
    val type = viewModel.contentType?.lowercase()
    if (type !in listOf("series", "tv", "other", "cloud")) {
        viewModel.currentVideo = null
        clearSelection(viewModel)
        return
    }

    if (type == "other" || type == "cloud") {
        val currentIndex = viewModel.currentVideoId?.let { id ->
            viewModel.streamCandidates.indexOfFirst { it.id == id }
        } ?: -1
        // The next video is the entry after the current id's index, and an unknown id (-1) or the
        // last index gives null. With 5 candidates, index 1 gives index 2 and index 4 gives null.
        val next = if (currentIndex >= 0 && currentIndex < viewModel.streamCandidates.size - 1) viewModel.streamCandidates[currentIndex + 1] else null
        viewModel.currentVideo = next
        if (next == null) {
            clearSelection(viewModel)
            return
        }

        selectEpisode(
            viewModel,
            NextEpisodeInfo(
                videoId = next.id,
                season = next.season ?: 1,
                episode = next.episode ?: ((currentIndex + 1) + 1),
                title = next.title,
                thumbnail = next.thumbnail,
                overview = next.overview,
                released = next.released,
                hasAired = true,
                reason = null,
                isCloud = type == "other" || type == "cloud"
            ),
            showSelection
        )
        return
    }

    val currentS = viewModel.currentSeason
    val currentE = viewModel.currentEpisode

    if (currentS == null || currentE == null) {
        viewModel.currentVideo = null
        clearSelection(viewModel)
        return
    }

    val next = SeriesEpisodeUtils.findNextEpisode(currentE, currentS, viewModel.streamCandidates)
    viewModel.currentVideo = next

    if (next == null) {
        clearSelection(viewModel)
        return
    }

    // Unaired episodes are still selected but carry hasAired false and a reason string.
    // checkAutoAdvance then skips the countdown for them.
    val hasAired = SeriesEpisodeUtils.isPlayable(next.released)
    // If next lacks a season or episode, the function returns with currentVideo already set and no
    // selection made.
    selectEpisode(
        viewModel,
        NextEpisodeInfo(
            videoId = next.id,
            season = next.season ?: return,
            episode = next.episode ?: return,
            title = next.title,
            thumbnail = next.thumbnail,
            overview = next.overview,
            released = next.released,
            hasAired = hasAired,
            reason = if (!hasAired) viewModel.appContext.getString(R.string.next_episode_not_aired_yet) else null,
            isCloud = false
        ),
        showSelection
    )
}

/**
 * Cancels the playback and chapter jobs and nulls them so later checks see none. It always clears
 * episodeState and the lock, and clearVideo also drops currentItem and currentVideo.
 */
fun cancelPendingJobs(viewModel: PlayerViewModel2, clearVideo: Boolean) {
    viewModel.playbackJob?.cancel()
    viewModel.playbackJob = null
    viewModel.chapterJob?.cancel()
    viewModel.chapterJob = null

    viewModel.playerStateFlow.update {
        it.copy(
            currentItem = if (clearVideo) null else it.currentItem,
            episodeState = null,
            isLocked = false
        )
    }

    if (clearVideo) {
        viewModel.currentVideo = null
    }
}

fun selectStream(viewModel: PlayerViewModel2, stream: Stream) {
    // A blank stream name falls back to addonName, and if both trim to blank nothing happens.
    val name = (stream.name?.takeIf { it.isNotBlank() } ?: stream.addonName).trim()
    if (name.isBlank()) return

    // The previous meta job is cancelled before the new one is stored, so this path never leaves
    // two playMeta jobs tracked.
    viewModel.metaJob?.cancel()
    viewModel.playerStateFlow.update {
        it.copy(
            isAdReplay = true,
            loadingMessage = MiscHelpers.concatWithBuilder("Source: ", name)
        )
    }
    viewModel.metaJob = viewModel.scope.launch {
        StreamResolver.playMeta(viewModel)
    }
}

/**
 * isTunneling makes this a one-time step. The first time the state is incomplete with pending
 * items, it marks the state complete and shows controls, and later calls do nothing.
 */
fun markFirstLoad(viewModel: PlayerViewModel2) {
    val currentState = viewModel.playerStateFlow.value
    val isFirstLoad = !currentState.isComplete && currentState.pendingItems.isNotEmpty()

    if (isFirstLoad && !viewModel.isTunneling) {
        viewModel.isTunneling = true
        viewModel.playerStateFlow.update {
            it.copy(
                isComplete = true,
                showControls = true
            )
        }
    }
}

/**
 * With no intervals recorded, any active interval is cleared.
 */
fun updateSkipInterval(viewModel: PlayerViewModel2, time: Long) {
    if (viewModel.recentlyPlayed.isEmpty()) {
        if (viewModel.playerStateFlow.value.activeInterval != null) {
            viewModel.playerStateFlow.update { it.copy(activeInterval = null) }
        }
        return
    }

    // Unless isFinished is set, this does nothing and leaves the current activeInterval as it is.
    if (!viewModel.isFinished) return

    // Milliseconds become fractional seconds, e.g. 90500 becomes 90.5. The first entry with start <= t
    // < end matches, so an end value itself falls outside.
    val timeSeconds = time / 1000.0
    val activeInt = viewModel.recentlyPlayed.find {
        timeSeconds >= it.start && timeSeconds < it.end
    }

    val currentInt = viewModel.playerStateFlow.value.activeInterval

    if (activeInt != null) {
        // The state is written only when type or start changes, so ticks inside one range don't emit
        // repeated updates.
        if (currentInt == null ||
            activeInt.type != currentInt.type ||
            activeInt.start != currentInt.start) {
            viewModel.playerStateFlow.update { it.copy(activeInterval = activeInt) }
        }

        // Only intervals whose type maps to a key listed in trackIds reach handleSkipInterval.
        val key = StreamHelpers.segmentTypeOf(activeInt.type)
        // The key combines source, type, start and end, so two ranges that differ in any of these
        // are handled separately.
        val intKey = "${activeInt.source}:${activeInt.type}:${activeInt.start}:${activeInt.end}"

        // Each interval is handled at most once
        if (key != null && key in viewModel.trackIds && intKey !in viewModel.subtitleCache) {
            viewModel.subtitleCache.add(intKey)
            DeviceKeepAlive.handleSkipInterval(viewModel, activeInt)
        }
    } else if (currentInt != null) {
         // Leaving every range clears the active interval, and only once, since a null currentInt
         // skips this.
         viewModel.playerStateFlow.update { it.copy(activeInterval = null) }
    }
}

fun updateOverview(viewModel: PlayerViewModel2) {
    // The overview of the candidate matching the current season and episode replaces the
    // description even when it is null. applyMeta, by contrast, keeps the old value on null.
    val overview = viewModel.streamCandidates
        .firstOrNull { it.season == viewModel.currentSeason && it.episode == viewModel.currentEpisode }
        ?.overview

    viewModel.playerStateFlow.update { it.copy(description = overview) }
    updateMediaSession(viewModel)

    // A null content type does not equal "cloud", so meta playback is launched for it too.
    if (!viewModel.contentType.equals("cloud", ignoreCase = true)) {
        viewModel.scope.launch {
            StreamResolver.playMeta(viewModel)
        }
    }
}

fun fetchImdbMeta(viewModel: PlayerViewModel2, streamId: String?) {
    // Acts only while isRecovering. It takes the part of streamId before the first colon, so
    // "tt123:1:2" gives "tt123", and loads meta only for ids starting with "tt".
    if (viewModel.isRecovering && !streamId.isNullOrBlank()) {
        val id = streamId.split(":").firstOrNull() ?: return
        if (id.startsWith("tt")) {
            viewModel.scope.launch {
                loadImdbMeta(viewModel, id)
            }
        }
    }
}
