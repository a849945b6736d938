/*
 * Starts playback of a stream resolved from a `Stream`, season and episode, working on the shared
 * mutable fields of `PlayerViewModel2` and its `_uiState` flow. `playStream` hands a stream with a
 * non-blank URL to `startDirectPlayback`. A stream with only an effective info hash goes down a
 * longer path: it cancels the old scope and jobs, resets player fields and UI state, clears
 * subtitles, requests metadata, then starts the hash-based stream job. A null stream sets an error
 * message. `playStreamDirect` accepts only streams with a URL. Both functions clear `tunnelJob`
 * before doing anything else.
 */
package app.player

import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update

internal suspend fun playStream(
    state: PlayerViewModel2,
    stream: Stream?,
    season: Int?,
    episode: Int?,
    inputVideo: Video?,
    isRetry: Boolean
) {
    val st = state
    val r = resolveStream(st, stream, season, episode)
    // tunnelJob is cleared before any branch runs, including the error branch.
    st.tunnelJob = null
    val ff = st._uiState
    val instantStream = r
    val vid = inputVideo
    val isRetryPlayback = isRetry

    // A non-blank URL takes priority even when the stream also carries an info hash.
    if (instantStream != null && !instantStream.streamUrl.isNullOrBlank()) {
        startDirectPlayback(st, instantStream, vid, isRetryPlayback)
    } else if (instantStream != null) {
        // No direct URL: reset the player and stream by info hash instead
        val curHash = instantStream.effectiveInfoHash
        // When the stream has neither a URL nor an effective hash, nothing else changes and no
        // error is set.
        if (curHash != null) {
            // A retry increments the counter and a fresh start resets it, so a fresh start
            // followed by two retries leaves retryCount at 2.
            if (isRetryPlayback) st.retryCount++ else st.retryCount = 0
            stopStreaming(st)

            // contentId is read before teardown and used later by fetchImdbMeta and
            // requestEpisodeMetadata. Cancelling the old scope and jobs stops their coroutines
            // before new ones start.
            val oldScope = st.ioScope
            val imdb = st.contentId
            oldScope?.cancel(); st.ioScope = null
            st.playbackJob?.cancel(); st.playbackJob = null
            st.chapterJob?.cancel(); st.chapterJob = null

            st.streamRepository.setActive(true)
            startKeepAlive(st)
            // Uses the passed video when there is one, otherwise the video in the UI list whose id
            // matches selectedVideoId; the result may be null.
            val curVid = vid ?: ff.value.videos.find { it.id == ff.value.selectedVideoId }
            startPreparing(st)
            releasePlayerState(st, false)
            setCurrentStream(st, instantStream)
            val fname = instantStream.behaviorHints?.filename ?: st.streamParams.filenameFallback
            st.fileName = fname
            st.fallbackDataSource = null; st.isVideoOnly = false; st.isPreviewing = false; st.activeSubtitle = null
            st.isLiveStream = false; st.isScrubbing = false; st.isDolbyVision = false

            // Each field falls back in order: the video, then the UI selection, then the previous
            // value. If curVid is null and selectedSeason is 2, currentSeason becomes 2.
            st.currentVideoId = curVid?.id ?: ff.value.selectedVideoId ?: st.currentVideoId
            st.currentSeason = curVid?.season ?: ff.value.selectedSeason ?: st.currentSeason
            st.currentEpisode = curVid?.episode ?: ff.value.selectedEpisode ?: st.currentEpisode
            st.currentEpisodeTitle = curVid?.title ?: ff.value.selectedTitle ?: st.currentEpisodeTitle

            resetKeepAlive(st); st.pendingSeekMs = 0; (st.exoPlayer)?.stop()
            startPreparing(st)
            // Shows the player in a buffering state and clears tracks, frames, chapters, errors
            // and prompts. It copies the episode fields set just above. resolvedInfoHash takes
            // infoHash first, then the hash from clientResolve.
            ff.update { it.copy(
                showPlayer = true,
                isPlaying = false,
                isBuffering = true,
                sourceLabel = instantStream.name ?: instantStream.addonName,
                statusMessage = "",
                resolvedInfoHash = instantStream.infoHash ?: instantStream.clientResolve?.infoHash,
                magnetFileIdx = instantStream.clientResolve?.fileIdx,
                currentStreamName = instantStream.addonName,
                subtitleTracks = emptyList(),
                previewFrames = emptyList(),
                selectedSubtitleIndex = -1,
                previewFrameIdx = -1,
                isPaused = false,
                currentSeason = st.currentSeason,
                currentEpisode = st.currentEpisode,
                currentEpisodeName = st.currentEpisodeTitle,
                showError = false,
                isResolvingCompletion = false,
                error = null,
                nextEpisode = null,
                chapters = emptyList(),
                showNextEpisodePrompt = false,
                showSkipIntro = false,
                skipSegment = null,
                isSeeking = false,
                showControls = true,
                focusedControl = null,
            ) }
            selectStream(st, instantStream)
            resolveCurrentEpisode(st, resetState = true)
            updateOverview(st)

            val ds = st.mainDataSource
            // With isVideoOnly false, keepAudio is true only when the data source's subtitle is
            // DISABLED_ORIGINAL; a null data source gives false. With isVideoOnly true, keepAudio
            // is always true.
            val keepAudio = if (!st.isVideoOnly) ds?.subtitle == SubtitleSelection.DISABLED_ORIGINAL else true
            // When keepAudio is false and no frame dropping is flagged, the subtitle is cleared
            // from a copy of the data source. isAdBreak and isVideoOnly then both take keepAudio's
            // value.
            if (!st.isFrameDropping && !keepAudio) st.mainDataSource = ds?.copy(subtitle = null)
            st.isAdBreak = keepAudio
            st.isFrameDropping = false
            st.isVideoOnly = keepAudio
            st.isPreviewing = false; st.activeSubtitle = null
            st.isCoverVisible = false; st.audioLabel = null; st.trackLabel = null
            st.episodeNavigator = null
            resetSubtitleState(st)
            st.subtitleSet = emptySet()
            clearSubtitles(st)
            ff.update { it.copy(
                rawedWarningMessage = null,
                rawedSuggestedName = null,
                audioTracks = emptyList(),
                showJumpUp      = true,
                previewFrameIdx  = -1,
            ) }
            refreshSubtitles(st)
            st.isTunneling = false
            st.setRecentlyPlayed(emptyList())
            st.lastErrorMessage = null; st.subtitleCache.clear()
            fetchImdbMeta(st, imdb)
            requestEpisodeMetadata(st, imdb, st.currentSeason, st.currentEpisode)
            // The hash-based job starts only after all state resets and metadata requests have
            // been issued; finishStreamStart runs last.
            startStreamJob(st, instantStream, curHash)
            finishStreamStart(st, instantStream)
        }
    } else {
        // Reached only when the stream resolves to null; it clears the resolving flag and shows
        // the invalid-URL message.
        ff.update { it.copy(isResolvingCompletion = false, error = st.appContext.getString(R.string.player_stream_error_invalid_url)) }
    }
}

internal suspend fun playStreamDirect(
    state: PlayerViewModel2,
    stream: Stream?,
    season: Int?,
    episode: Int?,
    inputVideo: Video?,
    isRetry: Boolean
) {
    val st = state
    val instantStream = resolveStream(st, stream, season, episode)
    val vid = inputVideo
    val isRetryPlayback = isRetry

    // A null stream and a blank URL produce the same error, so hash-only streams are rejected on
    // this path.
    if (instantStream == null || instantStream.streamUrl.isNullOrBlank()) {
        st.tunnelJob = null
        val ff = st._uiState
        ff.update { it.copy(isResolvingCompletion = false, error = st.appContext.getString(R.string.player_stream_error_invalid_url)) }
        return
    }

    st.tunnelJob = null
    startDirectPlayback(st, instantStream, vid, isRetryPlayback)
}
