/*
 * Collects stream search events and turns them into view-model UI state and auto-play decisions.
 * StreamsLoaded stores and applies the list, may launch a background video prefetch once, and then
 * tries to settle on an auto-play stream. ErrorInfo cancels pending auto-play and shows the
 * message, and Loading sets the loading flag. The Ref fields are shared with the job that builds
 * this collector, so flags set here are read after the flow ends. Done and found stop further
 * selection, and autoPlayed guards the one-time prefetch.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import autonext.StreamSelector
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StreamResultCollector(
    private val streamsHolder: Ref.ObjectRef<List<AddonStreams>?>,
    private val done: Ref.BooleanRef,
    private val found: Ref.BooleanRef,
    private val viewModel: StreamViewModel,
    private val loadComplete: Ref.BooleanRef,
    private val skipChecking: Boolean,
    private val allowLocalResolve: Boolean,
    private val streamKey: String?,
    private val excludedAddons: List<String>,
    private val settings: PlayerSettings,
    private val autoPlayed: Ref.BooleanRef,
    private val forceRefresh: Boolean
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        val _uiStateFlow = viewModel.uiState
        when (value) {
            is StreamsLoaded -> {
                val list = value.streams
                // The holder keeps the latest list so the job can run a final pass on it if the
                // flow ends before done is set.
                streamsHolder.element = list
                // This first pass uses false for the final flag; the true pass below runs only
                // once loadComplete is set.
                applyLoadedStreams(excludedAddons, viewModel, found, settings, streamKey, list, false)
                // autoPlayed is set only when a resolve is needed, so the prefetch launches at
                // most once per collector across many StreamsLoaded events.
                if (!autoPlayed.element) {
                    // A stream without a URL that is direct bellebex or already cached needs a background resolve.
                    val needsResolve = list.any { addonStreams ->
                        addonStreams.streams.any { stream ->
                            stream.streamUrl == null && (stream.isDirectBellebex ||
                                (stream.needsLocalBellebexResolve() &&
                                    stream.bellebexCacheStatus?.state == StreamBellebexCacheState.CACHED))
                        }
                    }
                    if (needsResolve) {
                        autoPlayed.element = true
                        // Launched in viewModelScope so emit returns without waiting for the
                        // prefetch.
                        viewModel.viewModelScope.launch {
                            viewModel.startAutomaticVideoPrefetch(settings, excludedAddons)
                        }
                    }
                }
                if (!done.element) {
                    // Selection stops once done is set, once found is true, or once the view
                    // model's search is finished.
                    if (!found.element && !viewModel.searchFinished) {
                        if (loadComplete.element) {
                            // With loadComplete set, the final pass runs; if it finds a stream,
                            // done is set and later events skip this block.
                            applyLoadedStreams(excludedAddons, viewModel, found, settings, streamKey, list, true)
                            if (found.element) {
                                done.element = true
                            } else if (viewModel.autoPlayPending && !skipChecking) {
                                // Wait while any torrent's bellebex cache state is still being checked.
                                val stillChecking = list.any { addonStreams ->
                                    addonStreams.streams.any { stream ->
                                        stream.isTorrent &&
                                            stream.bellebexCacheStatus?.state == StreamBellebexCacheState.CHECKING
                                    }
                                }
                                // Returning early leaves searchFinished and autoPlayPending
                                // untouched, so a later event can retry after the checks settle.
                                if (stillChecking) {
                                    return
                                }
                                // With nothing found and no checks pending, the search is ended
                                // and the direct auto-play UI is hidden.
                                viewModel.searchFinished = true
                                viewModel.autoPlayPending = false
                                _uiStateFlow.update {
                                    it.copy(
                                        isDirectAutoPlayFlow = false,
                                        showDirectAutoPlayOverlay = false,
                                        directAutoPlayStatus = null
                                    )
                                }
                            }
                        } else if (allowLocalResolve && streamKey != null) {
                            // Before loadComplete, candidates are flattened in addon order and
                            // handed to StreamSelector with the settings' auto-play mode, source,
                            // regex, quality and language.
                            val candidates = StreamSelector.sortStreamsByAddonOrder(list, excludedAddons)
                                .flatMap { it.streams }
                            val stream = StreamSelector.selectAutoPlayStream(
                                candidates,
                                settings.streamAutoPlayMode,
                                settings.streamAutoPlaySource,
                                settings.streamAutoPlayRegex,
                                excludedAddons.toSet(),
                                settings.preferredQuality,
                                settings.preferredLanguage,
                                streamKey,
                                true,
                                true
                            )
                            // A pick marks both found and done and shows the overlay with that
                            // stream. A null pick leaves the flags unset, so a later event can try
                            // again.
                            if (stream != null) {
                                found.element = true
                                done.element = true
                                _uiStateFlow.update {
                                    it.copy(
                                        showDirectAutoPlayOverlay = true,
                                        directAutoPlayStream = stream
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is ErrorInfo -> {
                if (viewModel.autoPlayPending) {
                    viewModel.autoPlayPending = false
                }
                // An error resets loading and every direct auto-play field, and stores the message
                // in error.
                _uiStateFlow.update {
                    it.copy(
                        isLoading = false,
                        isDirectAutoPlayFlow = false,
                        showDirectAutoPlayOverlay = false,
                        directAutoPlayStatus = null,
                        error = value.message
                    )
                }
            }
            // Loading shows only on a forced refresh or when no streams are listed yet; e.g. a
            // non-forced reload with 5 streams listed keeps isLoading false. A pending auto-play
            // forces the overlay on; otherwise it stays as it was.
            Loading -> _uiStateFlow.update {
                it.copy(
                    isLoading = forceRefresh || it.allStreams.isEmpty(),
                    showDirectAutoPlayOverlay = if (viewModel.autoPlayPending) true else it.showDirectAutoPlayOverlay
                )
            }
        }
    }
}
