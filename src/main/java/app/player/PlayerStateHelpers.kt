package app.player

import android.util.Log
import androidx.media3.common.Player
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Returns null when either contentId or contentType is missing, and lowercases the type.
 * refreshSubtitles and fetchStreams use that null to choose between the local list alone and an
 * addon fetch.
 */
internal fun PlayerViewModel2.buildStreamQuery(): SubtitleFetchRequest? {
    val id = contentId ?: return null
    val type = contentType?.lowercase() ?: return null
    return SubtitleFetchRequest(type = type, id = id, videoId = currentVideoId)
}

/**
 * Nulling the field after cancelling matters because startPeriodicSave only launches a new save
 * job when watchdogJob is null or no longer active.
 */
internal fun PlayerViewModel2.cancelPrimaryJob() {
    watchdogJob?.cancel()
    watchdogJob = null
}

/**
 * Pairs with startBufferingWatch, which refuses to start a second seekJob while one is active.
 */
internal fun PlayerViewModel2.cancelSecondaryJob() {
    seekJob?.cancel()
    seekJob = null
}

internal fun PlayerViewModel2.resetState() {
    watchProgress = null
    playerStateFlow.update { it.copy(currentPosition = null) }
}

/**
 * Without a stream query, the state gets only sourceList, filtered by language, and no fetch runs.
 * An empty sourceList leaves the state untouched. With a query, the work is handed to
 * stateUpdaterCoroutine on scope.
 */
internal fun PlayerViewModel2.refreshSubtitles() {
    val streamQuery = buildStreamQuery()
    if (streamQuery == null) {
        if (sourceList.isEmpty()) return
        playerStateFlow.update {
            it.copy(
                externalSubtitles = filterSubtitlesByLanguage(sourceList),
                isFetchingSubtitles = false,
                subtitleStatusMessage = null
            )
        }
        // Runs only after the filtered list and the cleared fetching flag have been written to the
        // state.
        PlayerHelper.autoSelectSubtitle(this@refreshSubtitles)
        return
    }
    scope.launch {
        stateUpdaterCoroutine()
    }
}

/**
 * Fills in the video hash and size if they are still unknown, caches the link with them, then asks
 * the subtitle repository for addon subtitles. Partial results reach reportUnavailable already
 * merged with sourceList and language-filtered, the same way as the final return value.
 */
internal suspend fun PlayerViewModel2.fetchStreams(
    reportUnavailable: ListStateUpdater
): List<Subtitle> {
    // With no content id or type, the result is sourceList alone, filtered by language.
    val streamQuery = buildStreamQuery() ?: return mergeSubtitles(emptyList())

    val addons = addonRepository.installedAddons.firstOrNull()?.let { enabledAddons(it) }
    val enabledAddonNames = addons?.map { it.displayName } ?: emptyList()

    // Every enabled addon is published as unavailable before the fetch starts. If no addon list is
    // emitted, this becomes an empty list.
    playerStateFlow.update { it.copy(unavailableAddons = enabledAddonNames) }

    // The hash is computed once: it is skipped when videoHash is already set or there is no
    // resolved URL.
    if (videoHash == null && resolvedUrl.isNotBlank()) {
        val url = resolvedUrl
        val headers = responseHeaders
        val okClient = DataSourceFactories.buildOkHttpClient(headers)
        val info = withContext(Dispatchers.IO) {
            autonext.FileHashHelper.computeHash(url, headers, okClient)
        }
        if (info != null) {
            videoHash = info.hash
            val name = title
            // A size that is already known wins over the size reported with the hash.
            if (videoSizeBytes == null) videoSizeBytes = info.fileSize
            val cacheKey = getCacheKey()
            if (cacheKey != null) {
                val state = playerStateFlow.value
                val sourceId = remoteSource
                // A linked remote source is saved with sourceId and remoteIndex and empty headers.
                // Any other source is saved as a direct link with resolvedUrl and its response
                // headers. Either way, the new hash and size go into the cache.
                if (isSourceLinked && sourceId != null) {
                    streamLinkCache.saveRemoteSourceLink(
                        cacheKey,
                        "",
                        state.label ?: name,
                        emptyMap(),
                        fileName,
                        videoHash,
                        videoSizeBytes,
                        sourceId,
                        remoteIndex,
                        fallbackUrls,
                        sourceLabel,
                        sourcesText,
                        year
                    )
                } else if (resolvedUrl.isNotBlank()) {
                    streamLinkCache.saveDirectLink(
                        cacheKey,
                        resolvedUrl,
                        state.label ?: name,
                        responseHeaders,
                        fileName,
                        videoHash,
                        videoSizeBytes,
                        sourceLabel,
                        sourcesText,
                        year
                    )
                }
            }
        }
    }

    // showTitle prefers a non-blank contentName and falls back to title. Hash, size and filename
    // are passed as they stand after the step above, so any of them may be null.
    val addonSubtitles = withContext(Dispatchers.IO) {
        subtitleRepository.fetchSubtitles(
            type = streamQuery.type,
            id = streamQuery.id,
            videoId = streamQuery.videoId,
            showTitle = contentName?.takeIf { it.isNotBlank() } ?: title,
            addonStatusCallback = null,
            onPartialResults = { partial -> reportUnavailable(mergeSubtitles(partial)) },
            videoHash = videoHash,
            videoSize = videoSizeBytes,
            filename = fileName
        )
    }

    return mergeSubtitles(addonSubtitles)
}

/**
 * Picks a metadata lookup by the prefix of the video id. lastErrorMessage holds the key of the
 * last request, so repeating the same episode launches nothing. Examples: "kitsu:12:5" gives key
 * "kitsu:12:5"; "tt99:1" with season 2 and episode 3 gives key "tt99:2:3".
 */
internal fun PlayerViewModel2.requestEpisodeMetadata(
    tmdbId: String?,
    seasonNumber: Int?,
    episodeNumber: Int?
) {
    if (!isReady || tmdbId.isNullOrBlank()) return
    // A null or blank currentVideoId falls back to tmdbId.
    val rawVideoId = currentVideoId?.takeIf { it.isNotBlank() } ?: tmdbId
    if (rawVideoId.startsWith("mal:")) {
        val parts = rawVideoId.split(":")
        val anilistId = parts.getOrNull(1) ?: return
        // The third colon segment supplies the episode, else the episodeNumber argument. For
        // example, "mal:42" with episodeNumber 7 gives key "mal:42:7". With neither, nothing is
        // requested.
        val episodeNum = parts.getOrNull(2)?.toIntOrNull() ?: episodeNumber ?: return
        val key = "mal:$anilistId:$episodeNum"
        if (lastErrorMessage == key) return
        lastErrorMessage = key
        // tmdbId is forwarded as an IMDb id only when it starts with "tt", otherwise null.
        val sourceImdbId = tmdbId.takeIf { it.startsWith("tt") }
        scope.launch {
            fetchAndApplyMalIds(anilistId, episodeNum, sourceImdbId, seasonNumber, episodeNumber)
        }
    } else if (rawVideoId.startsWith("kitsu:")) {
        val parts = rawVideoId.split(":")
        val kitsuId = parts.getOrNull(1) ?: return
        val episodeNum = parts.getOrNull(2)?.toIntOrNull() ?: episodeNumber ?: return
        val key = "kitsu:$kitsuId:$episodeNum"
        if (lastErrorMessage == key) return
        lastErrorMessage = key
        val sourceImdbId = tmdbId.takeIf { it.startsWith("tt") }
        scope.launch {
            fetchAndApplyKitsuIds(kitsuId, episodeNum, sourceImdbId, seasonNumber, episodeNumber)
        }
    } else {
        // Only the first colon segment is checked, and a request needs a "tt" id plus both season
        // and episode numbers.
        val sourceImdbId = rawVideoId.split(":").firstOrNull()?.takeIf { it.startsWith("tt") }
        if (sourceImdbId != null && seasonNumber != null && episodeNumber != null) {
            val key = "$sourceImdbId:$seasonNumber:$episodeNumber"
            if (lastErrorMessage != key) {
                lastErrorMessage = key
                scope.launch {
                    fetchAndApplyMetadataIds(sourceImdbId, seasonNumber, episodeNumber)
                }
            }
        }
    }
}

/**
 * With filtering off, the input is returned unchanged. When the preferred language normalizes to
 * "none", the wanted languages are the secondary language plus the selected audio track's
 * language, if matching is on and the track is usable. Otherwise they are the preferred plus the
 * secondary language.
 */
internal fun PlayerViewModel2.filterSubtitlesByLanguage(
    subtitles: List<Subtitle>
): List<Subtitle> {
    val settings = playerStateFlow.value.subtitleSettings
    val filterEnabled = settings.filterByLanguage
    val includeAudioLanguage = settings.matchAudioLanguage
    val secondaryLanguage = settings.secondaryLanguage
    val preferredLanguage = settings.preferredLanguage
    if (filterEnabled) {
        val languages = if (LanguageCodes.normalize(preferredLanguage) == "none") {
            val secondary = secondaryLanguage?.takeIf { it.isNotBlank() }
            var audioLanguage: String? = null
            if (includeAudioLanguage) {
                val track = PlayerHelper.selectedAudioTrack(playerStateFlow.value)
                if (track != null && PlayerHelper.isAudioTrackUsable(this, track)) {
                    audioLanguage = PlayerHelper.audioTrackLanguage(track)
                }
            }
            listOfNotNull(secondary, audioLanguage)
        } else {
            // Only the secondary language is checked for blankness here; the preferred value goes
            // in as given.
            listOfNotNull(preferredLanguage, secondaryLanguage?.takeIf { it.isNotBlank() })
        }
        // Two settings that normalize to the same code are tested only once.
        val normalized = languages.map { LanguageCodes.normalize(it) }.distinct()
        if (normalized.isNotEmpty()) {
            return subtitles.filter { subtitle ->
                normalized.any { language -> LanguageCodes.matches(subtitle.lang, language) }
            }
        }
        // Keep everything while the audio language is still unknown; otherwise nothing matches.
        if (!includeAudioLanguage ||
            LanguageCodes.normalize(preferredLanguage) != "none" ||
            PlayerHelper.selectedAudioTrack(playerStateFlow.value) != null
        ) {
            return emptyList()
        }
    }
    return subtitles
}

/**
 * Because sourceList comes first, distinctBy keeps the sourceList entry whenever an addon subtitle
 * yields the same SubtitleDedup key.
 */
internal fun PlayerViewModel2.mergeSubtitles(addonSubtitles: List<Subtitle>): List<Subtitle> {
    if (sourceList.isEmpty()) {
        return filterSubtitlesByLanguage(addonSubtitles)
    }
    val merged = (sourceList + addonSubtitles).distinctBy { SubtitleDedup.key(this, it) }
    return filterSubtitlesByLanguage(merged)
}

/**
 * Returns null if there is no controller, no entry for the current video, no stored progress, or
 * progress that is not resumable. Season is fixed at 1, and progressPercent is set to 5 only when
 * the stored duration is zero or less.
 */
internal fun PlayerViewModel2.buildCloudProgress(): WatchProgress? {
    val controller = cloudController ?: return null
    val file = controller.findEntry(currentVideoId) ?: return null
    val local = cloudProgressStore.progressFor(controller.currentFolder(), file) ?: return null
    if (!local.isResumable()) return null
    return WatchProgress(
        controller.currentFolder().id(),
        "cloud",
        controller.currentFolder().name(),
        null,
        null,
        null,
        controller.videoIdOf(file),
        1,
        controller.episodeNumberOf(file),
        file.title(),
        local.getPositionMs(),
        local.getDurationMs(),
        local.getUpdatedAtMs(),
        progressPercent = if (local.getDurationMs() <= 0L) 5f else null
    )
}

/**
 * Progress is stored only when it is in progress, so any other result leaves watchProgress null. A
 * cloud type reads cloud progress. Otherwise episode progress is used when both numbers are given,
 * and title progress when they are not.
 */
internal suspend fun PlayerViewModel2.loadSavedProgressSuspend(
    seasonNumber: Int?,
    episodeNumber: Int?
) {
    val type = contentType
    val repo = watchProgressRepository
    val isCloud = type.equals("cloud", ignoreCase = true)
    val id = contentId

    // This early return happens before watchProgress is cleared, so an earlier value survives.
    if (!isCloud && id == null) return

    watchProgress = null

    val progress: WatchProgress? = when {
        isCloud -> buildCloudProgress()
        seasonNumber != null && episodeNumber != null ->
            repo.observeEpisodeProgress(seasonNumber, episodeNumber, id ?: "").firstOrNull()
        else ->
            repo.observeProgress(id ?: "").firstOrNull()
    }
    if (progress != null && progress.isInProgress()) {
        watchProgress = progress
        Log.d(
            "PlayerViewModel",
            "loadSavedProgressSuspend: set pendingResumeProgress position=${progress.position} duration=${progress.duration} percent=${progress.progressPercent} S${seasonNumber}E${episodeNumber}"
        )
    }
}

/**
 * Starts at most one save job, and only after loading has finished, initialization is done and the
 * player is in STATE_READY.
 */
internal fun PlayerViewModel2.startPeriodicSave() {
    if (isLoading || !isInitialized) return
    val player = exoPlayer ?: return
    if (player.playbackState != Player.STATE_READY) return
    val job = watchdogJob
    if (job != null && job.isActive) return
    watchdogJob = scope.launch { saveStateCoroutine() }
}

/**
 * The watch is started only while the player is buffering, and only one runs at a time.
 */
internal fun PlayerViewModel2.startBufferingWatch() {
    val job = seekJob
    if (job != null && job.isActive) return
    val player = exoPlayer ?: return
    if (player.playbackState != Player.STATE_BUFFERING) return
    seekJob = scope.launch { seekWatchCoroutine(player) }
}

/**
 * selectedRateIndex serves as the attempt counter. Attempt 0 becomes 1 and tries a fresh session
 * on the same player. Attempt 1 becomes 2 and rebuilds the player from position 0. At 10, a
 * stream-unavailable error is shown instead.
 */
internal fun PlayerViewModel2.reconnectLiveStream(reason: String) {
    // isTorrentReady is set below, so further calls return here until it is cleared.
    if (isTorrentReady || isAudioPassthrough || isQuickSwitch) return

    val attempt = selectedRateIndex
    if (attempt >= 10) {
        Log.w("PlayerViewModel", "LIVE_AUTO_RECONNECT: max reconnect attempts reached ($attempt), showing error")
        playerStateFlow.update { it.copy(playbackError = appContext.getString(R.string.player_error_stream_unavailable), isBuffering = false) }
        return
    }

    val updatedAttempt = attempt + 1
    selectedRateIndex = updatedAttempt
    isTorrentReady = true
    Log.w(
        "PlayerViewModel",
        "LIVE_AUTO_RECONNECT: reconnecting live stream (attempt $updatedAttempt/10, reason=$reason, url=${extractHost(resolvedUrl)})"
    )

    // Both jobs are stopped before any restart, so neither coroutine keeps running against the
    // player being reset.
    cancelSecondaryJob()
    cancelPrimaryJob()

    val player = exoPlayer
    if (player != null && updatedAttempt < 2) {
        scope.launch {
            retryLiveWithFreshSession(player)
        }
    } else {
        Log.i(
            "PlayerViewModel",
            "LIVE_AUTO_RECONNECT: attempt=$updatedAttempt; falling back to clean player reinitialize"
        )
        // A full reset also drops watchProgress and the pending position before
        // setupPlayerCoroutine is launched.
        setPlaybackPosition(0L, fullReset = true)
        scope.launch { setupPlayerCoroutine() }
    }
}

/**
 * A known duration goes through resolveResumePosition; otherwise the raw saved position is used if
 * it is positive. A zero result with no progressPercent clears the saved progress. The return
 * value is never negative.
 */
internal fun PlayerViewModel2.resumePosition(): Long {
    val progress = watchProgress ?: return 0L
    val position = if (progress.duration > 0) {
        progress.resolveResumePosition(progress.duration)
    } else when {
        progress.position > 0L -> progress.position
        else -> 0L
    }
    if (position <= 0L && progress.progressPercent == null) {
        resetState()
    }
    return position.coerceAtLeast(0L)
}

/**
 * Keeps watchProgress, unlike a full reset.
 */
internal fun PlayerViewModel2.setPendingPosition(position: Long) =
    setPlaybackPosition(position, fullReset = false)

/**
 * A position of 0 or less is stored as null. isSubtitleLoading mirrors the current isLoading flag,
 * and playback is restarted through restartPlaybackCoroutine.
 */
internal fun PlayerViewModel2.setPlaybackPosition(position: Long, fullReset: Boolean) {
    cancelPrimaryJob()
    cancelSecondaryJob()

    if (fullReset) {
        watchProgress = null
    }

    playerStateFlow.update {
        it.copy(
            currentPosition = position.takeIf { value -> value > 0L },
            playbackError = null,
            isSubtitleLoading = it.isLoading
        )
    }

    scope.launch { restartPlaybackCoroutine() }
}

/**
 * The saved progress is used once: it and the pending position are cleared on every path that gets
 * past the null check. Duration comes from the player; if it is not positive, the saved position
 * is used as is. A seek happens only for a position above 0.
 */
internal fun PlayerViewModel2.applyResumePosition(player: Player) {
    val progress = watchProgress ?: return
    if (!player.isCurrentMediaItemSeekable) {
        watchProgress = null
        playerStateFlow.update { it.copy(currentPosition = null) }
        return
    }

    val position = if ((player.duration) > 0) {
        progress.resolveResumePosition(player.duration)
    } else when {
        progress.position > 0L -> progress.position
        else -> 0L
    }
    if (position > 0L) {
        player.seekTo(position)
    }
    playerStateFlow.update { it.copy(currentPosition = null) }
    watchProgress = null
}
