/*
 * Chooses and starts a stream for auto-play by reading the player settings, collecting addon
 * results from the view model's stream flow, and waiting in one of three ways set by the timeout
 * setting. It then flattens the results in installed-addon order, picks with selectStream,
 * resolves the pick and shows a three-second countdown in player state before calling playStream.
 * A fetch coroutine and the waiting code share local variables: the fetch side records results,
 * and the waiting side decides when a pick may happen. Any failure, or a pick that does not
 * resolve, leads to showStreamSelection.
 */
package app.player

import app.trakt.AddonRepository
import autonext.selectStream
import autonext.sortStreamsByAddonOrder
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.SourceSelection
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException

/**
 * Picks the stream to auto-play when autoplay is on.
 *
 * Owns no state: everything is read from and written to [PlayerViewModel2].
 */
internal class StreamPicker(private val viewModel: PlayerViewModel2) {

    /**
     * Builds the coroutine that waits for addon streams, picks one according to the
     * auto-play settings, shows a short countdown and starts playback. Falls back to
     * the stream selection when nothing can be played.
     */
    fun autoPlay(
        video: Video,
        isReplay: Boolean,
        sourceKey: String,
        fallbackMedia: MediaInfo
    ): suspend CoroutineScope.() -> Unit = task@{
        with(viewModel) {
            try {
                sourcePanel.setVisible(false)
                val settings = settingsStore.playerSettings.first()
                // Settings are read once, so changes made during the wait do not apply to this
                // run.
                val fallbackEnabled = settings.isStreamAutoPlayNextEpisodeFallbackEnabled
                val preferBingeGroup = settings.streamAutoPlayPreferBingeGroupForNextEpisode
                // Manual mode still auto-plays when a next-episode preference asks for it.
                val forcedAutoPlay = settings.streamAutoPlayMode == AutoPlayMode.MANUAL &&
                    (fallbackEnabled || preferBingeGroup)
                // With fallback on, a next-episode fallback present and binge preference on,
                // forcedAutoPlay is true but this is false.
                val keepBingeGroup = forcedAutoPlay &&
                    (!fallbackEnabled || !settings.hasNextEpisodeFallback) && preferBingeGroup

                // Manual mode with neither next-episode preference marks the attempt as made and
                // hands over to manual selection.
                if (settings.streamAutoPlayMode == AutoPlayMode.MANUAL && !forcedAutoPlay) {
                    _playerState.update { it.copy(streamAutoPlayCountdown = null, autoPlayAttempted = true) }
                    showStreamSelection(video, true)
                    return@task
                }

                // The order of these names drives sortStreamsByAddonOrder, so earlier installed
                // addons win ties.
                val addons = enabledAddons((addonRepository as AddonRepository).installedAddons.first())
                val addonNames = addons.map { it.displayName }
                // Forced auto-play ignores the user's mode, source, addon, plugin and regex
                // settings.
                val mode = if (forcedAutoPlay) AutoPlayMode.FIRST_STREAM else settings.streamAutoPlayMode
                val sourceSelection = if (forcedAutoPlay) SourceSelection.ALL_SOURCES else settings.streamAutoPlaySource
                val selectedAddons: Set<String> = if (forcedAutoPlay) emptySet() else settings.selectedAddons
                val selectedPlugins: Set<String> = if (forcedAutoPlay) emptySet() else settings.selectedPlugins
                val regex = if (forcedAutoPlay) "" else settings.streamAutoPlayRegex

                var chosenStream: Stream? = null
                var latestStreams: List<AddonStreams>? = null
                var found = false
                var pickImmediately = false
                var firstStream: Stream? = null
                val resultReady = CompletableDeferred<Unit>()
                val timeoutSeconds = settings.streamAutoPlayTimeoutSeconds

                // complete has no effect on a deferred that is already completed, so a second
                // choose only overwrites chosenStream.
                fun choose(stream: Stream) {
                    found = true
                    chosenStream = stream
                    resultReady.complete(Unit)
                }

                fun pick(streams: List<AddonStreams>): Stream? {
                    val allStreams = ArrayList<Stream>()
                    for (addonStreams in sortStreamsByAddonOrder(streams, addonNames)) {
                        allStreams.addAll(addonStreams.streams)
                    }
                    // This reads the setting directly, so lastSource is passed whenever the
                    // preference is on, even when forcedAutoPlay is false.
                    val useBingeGroup = settings.streamAutoPlayPreferBingeGroupForNextEpisode
                    return selectStream(
                        allStreams, mode, regex, sourceSelection, addonNames.toSet(),
                        selectedAddons, selectedPlugins,
                        if (useBingeGroup) lastSource else null, useBingeGroup, keepBingeGroup
                    )
                }

                // Collects addon results as they arrive; once waiting is over, the first match wins.
                val fetchJob = launch {
                    // Each emission replaces latestStreams, so later picks see only the newest
                    // snapshot.
                    loadStreams(sourceKey, video).collect { streams ->
                        latestStreams = streams
                        if (firstStream == null) {
                            // Set from the first emission that has any stream, then kept; it only
                            // tells showStreamSelection whether anything was seen.
                            firstStream = streams.firstNotNullOfOrNull { it.streams.firstOrNull() }
                        }
                        // Until pickImmediately is set, emissions are only recorded, so the
                        // deferred completes only when the flow ends.
                        if (!found && pickImmediately) {
                            pick(streams)?.let { choose(it) }
                        }
                    }
                    // A finished flow releases the waiter even when nothing matched.
                    resultReady.complete(Unit)
                }
                // For example, a 5-second setting gives 5000 ms.
                val timeoutMillis = timeoutSeconds * 1000L

                // Finite positive timeout: wait up to the timeout for the flow to finish, then
                // pick from whatever has arrived.
                if (timeoutSeconds > 0 && timeoutSeconds != Int.MAX_VALUE) {
                    withTimeoutOrNull(timeoutMillis) { resultReady.await() }
                    // From here on, any later emission may trigger an immediate pick.
                    pickImmediately = true
                    if (!found) {
                        val streams = latestStreams
                        if (streams != null) {
                            pick(streams)?.let { choose(it) }
                        } else {
                            // Nothing arrived in time: give the addons one more period.
                            withTimeoutOrNull(timeoutMillis) { resultReady.await() }
                            // If this second wait also ends with no result, nothing is chosen.
                            if (!found) {
                                latestStreams?.let { current -> pick(current)?.let { choose(it) } }
                            }
                        }
                    }
                    // Cancelling stops further emissions from changing chosenStream once a
                    // decision is made.
                    fetchJob.cancel()
                } else if (timeoutSeconds == 0) {
                    // A zero timeout picks from the first emission that yields a match, capped at
                    // 120 seconds overall.
                    pickImmediately = true
                    withTimeoutOrNull(120000L) { resultReady.await() }
                    if (!found) {
                        latestStreams?.let { current -> pick(current)?.let { choose(it) } }
                    }
                    fetchJob.cancel()
                } else {
                    // A negative or Int.MAX_VALUE timeout waits up to 120 seconds for the flow to
                    // finish, then picks once.
                    withTimeoutOrNull(120000L) { resultReady.await() }
                    if (!found) {
                        latestStreams?.let { current -> pick(current)?.let { choose(it) } }
                    }
                    fetchJob.cancel()
                }

                val picked = chosenStream
                // resolveStream may return null, which is handled like no pick.
                val resolved = if (picked == null) null else resolveStream(picked, video.season, video.episode)
                if (resolved == null) {
                    _playerState.update { it.copy(streamAutoPlayCountdown = null, autoPlayAttempted = true) }
                    // The flag is true when any stream was seen or one was chosen but failed to
                    // resolve.
                    showStreamSelection(video, firstStream != null || chosenStream != null)
                    return@task
                }

                // A null or blank name falls back to the addon name, and the result is trimmed.
                val streamName = (resolved.name?.takeIf { !it.isBlank() } ?: resolved.addonName).trim()
                // Shows 3, 2 and 1 at one-second steps, using fallbackMedia while state has no
                // mediaInfo.
                var secondsLeft = 3
                while (secondsLeft > 0) {
                    _playerState.update { state ->
                        state.copy(
                            streamAutoPlayCountdown = AutoPlayCountdown(
                                state.mediaInfo ?: fallbackMedia, false, streamName, secondsLeft
                            )
                        )
                    }
                    delay(1000L)
                    secondsLeft--
                }
                // The countdown and picker are cleared before playback starts.
                _playerState.update {
                    it.copy(showStreamPicker = false, streamAutoPlayCountdown = null, autoPlayAttempted = true)
                }
                playStream(resolved, video, !isReplay)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job is not caught by the general handler below
                // as a failure.
                throw e
            } catch (e: Exception) {
                // Any other error ends the attempt and opens selection with a false flag.
                _playerState.update { it.copy(streamAutoPlayCountdown = null, autoPlayAttempted = true) }
                showStreamSelection(video, false)
            }
        }
    }
}
