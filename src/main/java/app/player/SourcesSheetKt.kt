/*
 * Draws a fixed-width side panel for the player that lists the streams in `uiState` under a
 * header, a subtitle line and an addon filter row, with a spinner, error or empty message in place
 * of the list when there are no streams to show. Filter options are built from `availableAddons`
 * plus any addon names in `addonStatuses`. Each option and each stream key gets its own remembered
 * FocusRequester. D-pad key handlers move focus between the close button, the filter targets and
 * the stream items, and left/right inside the list switches the addon filter. Both helpers at the
 * end set a flag state, cancel the focus job held in `loadJob` and launch a new focus request, so
 * only the latest request runs.
 */
package app.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme2.ThemeTokens
import app.ui.TextActionButton
import app.util3.EpisodeInfoFormatter
import com.teltavan.tv.R
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Renders the sources panel from `uiState` and reports user actions through the callbacks. The
 * playing stream is found by matching selection fields and gets initial focus once for each
 * distinct first stream key.
 */
@Composable
fun SourcesSheet(
    uiState: PlayerUiState,
    streamsFocusRequester: FocusRequester,
    onClose: () -> Unit,
    onReload: () -> Unit,
    onAddonFilterSelected: (String) -> Unit,
    onStreamSelected: (String) -> Unit,
    modifier: Modifier
) {
    // Reverses the left/right filter step in the list's key handler for right-to-left layouts.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val pagerState = rememberLazyListState()
    // These two flags are handed to AddonFilterRow as `selectionChangedByUser` and `rowFocused`,
    // and they also gate the index-reset effects below.
    val showFilterSheet = remember { mutableStateOf(false) }
    val showSettingsSheet = remember { mutableStateOf(false) }
    val selectedStreamIndex = remember { mutableStateOf(0) }
    val inlineInfoVisible = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Holds the most recent focus-request coroutine so that starting a new one can cancel a
    // pending one first.
    val loadJob = remember { mutableStateOf<Job?>(null) }
    val closeButtonFocusRequester = remember { FocusRequester() }
    // Local aliases of `uiState` fields: `inlinePanelError` is `isLoadingStreams` and drives the
    // spinner, and `inlinePanelLoading` is the selected addon filter.
    val inlinePanelWidth = uiState.availableAddons
    val inlinePanelOpen = uiState.episode
    val inlinePanelStreamId = uiState.season
    val inlinePanelLoading = uiState.selectedAddonFilter
    val inlinePanelError = uiState.isLoadingStreams
    val loading = uiState.availableAddons
    val addonNames = uiState.addonStatuses
    val sources = uiState.streams
    // Lists `availableAddons` first in their order, then appends status addon names not already
    // present. For example, available [A, B] and statuses [B, C, C] give [A, B, C].
    val addonFilterOptions = remember(inlinePanelWidth, addonNames) {
        buildList {
            addAll(loading)
            for (item in addonNames) {
                if (!contains(item.addonName)) {
                    add(item.addonName)
                }
            }
        }
    }
    val addonFilterFocusRequester = remember { FocusRequester() }
    val streamListFocusRequester = remember { FocusRequester() }
    // Survives recomposition so an addon option keeps the same requester while it stays in the
    // options.
    val addonOptionFocusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    // Fixed focus targets first, then one per addon option; requesters of vanished addons are dropped.
    val rememberedAddonFilterFocusTargets = remember(addonFilterOptions) {
        addonOptionFocusRequesters.keys.retainAll(addonFilterOptions.toSet())
        // Index 0 is the filter row target, index 1 the stream list target, and option i sits at
        // index i + 2. The close button's down-key handler relies on this offset.
        buildList {
            add(addonFilterFocusRequester)
            add(streamListFocusRequester)
            for (key in addonFilterOptions) {
                add(addonOptionFocusRequesters.getOrPut(key) { FocusRequester() })
            }
        }
    }
    // Streams sharing a stable key get numbered by their occurrence so every list key stays unique.
    val streamKeys = remember(sources) {
        val linkedHashMap = LinkedHashMap<String, Int>()
        sources.map { stream ->
            val baseKey = stream.stableKey(0)
            val occurrence = linkedHashMap.getOrDefault(baseKey, 0)
            linkedHashMap[baseKey] = occurrence + 1
            // The first occurrence of a key is counted under `stableKey(0)` and the returned key
            // uses the running count. For example, streams with keys k, k, m yield `stableKey(0)`,
            // `stableKey(1)` and `stableKey(0)` for m.
            stream.stableKey(occurrence)
        }
    }
    // Key of the first stream, or null when the list is empty. Effects use it so they re-run when
    // the head of the list changes.
    val hStreamKey = streamKeys.firstOrNull()
    val streamFocusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    // Requesters are only added for new keys here and never removed, so a key that comes back
    // reuses its old requester.
    for (id in streamKeys) {
        if (streamFocusRequesters[id] == null) {
            streamFocusRequesters[id] = FocusRequester()
        }
    }
    // Resets to false whenever the first stream key changes, which lets the initial-focus logic
    // run again for the new list.
    val initialFocusApplied = remember(hStreamKey) { mutableStateOf(false) }
    LaunchedEffect(inlinePanelError, hStreamKey, showFilterSheet.value, showSettingsSheet.value) {
        // Puts the selection back at index 0 once loading has ended, a first stream exists and
        // neither flag is set.
        if (!uiState.isLoadingStreams && hStreamKey != null && !showFilterSheet.value && !showSettingsSheet.value) {
            selectedStreamIndex.value = 0
        }
    }
    val pendingFocusKey = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(hStreamKey, inlinePanelLoading, inlineInfoVisible.value) {
        // Runs only while the list holds focus and `showFilterSheet` is set. `pendingFocusKey`
        // records the handled first key so the flag is cleared and the index reset at most once
        // per key.
        if (inlineInfoVisible.value && showFilterSheet.value && pendingFocusKey.value != hStreamKey) {
            pendingFocusKey.value = hStreamKey
            showFilterSheet.value = false
            selectedStreamIndex.value = 0
        }
    }
    LaunchedEffect(selectedStreamIndex.value) {
        // Follows the selected index only after initial focus has been applied, so it does not
        // fight the initial scroll.
        if (hStreamKey != null && initialFocusApplied.value) {
            pagerState.scrollToItem(selectedStreamIndex.value)
        }
    }
    LaunchedEffect(inlinePanelLoading) {
        // Jumps back to the top whenever the selected addon filter changes.
        pagerState.scrollToItem(0)
    }
    val spacing = ThemeTokens.spacing
    // Panel is 520dp wide and rounded only on its start-side corners.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(520.dp)
            .clip(RoundedCornerShape(topStart = spacing.sectionGap, bottomStart = spacing.sectionGap))
            .background(AppTheme.colors.panelBackground)
    ) {
        Column(modifier = Modifier.padding(spacing.panelPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sources_title),
                    color = AppTheme.colors.textPrimary,
                    style = MaterialTheme.typography.headlineSmall
                )
                TextActionButton(
                    text = stringResource(R.string.sources_close),
                    onClick = onClose,
                    modifier = Modifier
                        .focusRequester(closeButtonFocusRequester)
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown && addonFilterOptions.isNotEmpty()) {
                                val selected = addonFilterOptions.indexOf(uiState.selectedAddonFilter)
                                PerformAuthRequest(
                                    rememberedAddonFilterFocusTargets,
                                    coroutineScope,
                                    showFilterSheet,
                                    loadJob,
                                    if (selected >= 0) selected + 2 else 0
                                )
                                true
                            } else {
                                false
                            }
                        }
                )
            }
            Spacer(modifier = Modifier.height(spacing.sectionGap))
            val context = LocalContext.current
            // Season and episode text is used only when both values are present.
            var scheme = if (inlinePanelStreamId != null && inlinePanelOpen != null) {
                stringResource(R.string.season_episode_format, inlinePanelStreamId, inlinePanelOpen)
            } else {
                null
            }
            val trim = uiState.episodeInfo
                ?.takeUnless { it.isBlank() }
                ?.let { EpisodeInfoFormatter.format(context, it) }
            // Appends the non-blank formatted episode info after a bullet. Without season and
            // episode the title is shown instead, and any episode info is not used.
            if (scheme != null && trim != null) {
                scheme = scheme + " \u2022 " + trim
            } else if (scheme == null) {
                scheme = uiState.title
            }
            Text(
                text = scheme.orEmpty(),
                color = AppTheme.textColors.secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(spacing.sectionGap))
            // Row is shown when either source of addon names is non-empty, fading in over 200ms
            // and out over 120ms.
            AnimatedVisibility(
                visible = addonNames.isNotEmpty() || loading.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(120))
            ) {
                AddonFilterRow(
                    uiState = uiState,
                    onReload = onReload,
                    onAddonFilterSelected = onAddonFilterSelected,
                    focusRequesters = rememberedAddonFilterFocusTargets,
                    options = addonFilterOptions,
                    selectionChangedByUser = showFilterSheet,
                    rowFocused = showSettingsSheet,
                    upFocusRequester = closeButtonFocusRequester
                )
            }
            Spacer(modifier = Modifier.height(spacing.sectionGap))
            // Precedence is loading spinner, then error text, then the empty message, then the
            // list.
            if (inlinePanelError) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing.panelPadding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (uiState.streamsError != null) {
                Text(
                    text = uiState.streamsError,
                    color = Color.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodyLarge
                )
            } else if (sources.isEmpty()) {
                Text(
                    text = stringResource(R.string.sources_no_streams),
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyLarge
                )
            } else {
                val selectedStreamId = uiState.selectedInfoHash
                val selectedClientResolveFileIdx = uiState.selectedFileIdx
                val selectedStreamAddonName = uiState.selectedAddonName
                val selectedStreamUrl = uiState.selectedStreamUrl
                // The playing stream is matched by info hash first, then by addon and URL, then by URL alone.
                var currentIndex = -1
                if (sources.isNotEmpty()) {
                    if (!selectedStreamId.isNullOrBlank()) {
                        // Info hash and file index are taken from the stream or, failing that, its
                        // `clientResolve`, and hashes compare case-insensitively. A null selected
                        // file index or addon name places no constraint.
                        currentIndex = sources.indexOfFirst { stream ->
                            val infoHash = stream.infoHash ?: stream.clientResolve?.infoHash
                            val fileIdx = stream.fileIdx ?: stream.clientResolve?.fileIdx
                            infoHash.equals(selectedStreamId, ignoreCase = true) &&
                                (selectedClientResolveFileIdx == null || fileIdx == selectedClientResolveFileIdx) &&
                                (selectedStreamAddonName == null || stream.addonName == selectedStreamAddonName)
                        }
                    }
                    if (currentIndex < 0 && !selectedStreamUrl.isNullOrBlank() && !selectedStreamAddonName.isNullOrBlank()) {
                        currentIndex = sources.indexOfFirst {
                            it.addonName == selectedStreamAddonName && it.streamUrl == selectedStreamUrl
                        }
                    }
                    // If every pass fails, `currentIndex` stays -1. In that case no item is marked
                    // current and initial focus falls back to item 0.
                    if (currentIndex < 0 && !selectedStreamUrl.isNullOrBlank()) {
                        currentIndex = sources.indexOfFirst { it.streamUrl == selectedStreamUrl }
                    }
                }
                // Brings the initial focus target into view so its item is composed and can take focus.
                LaunchedEffect(hStreamKey, currentIndex) {
                    if (!initialFocusApplied.value) {
                        // Scrolls only until initial focus has been applied, so later list changes
                        // under the same key do not move the view.
                        pagerState.scrollToItem(if (currentIndex >= 0) currentIndex else 0)
                    }
                }
                // Remembers the key-down time of the last handled left/right press. Repeated
                // events from a held key share that time.
                val lastFilterSwitchDownTime = remember { AtomicLong(0L) }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .onFocusChanged { inlineInfoVisible.value = it.hasFocus }
                        .onPreviewKeyEvent { event ->
                            if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                            val step = when (event.key) {
                                Key.DirectionRight -> if (isRtl) -1 else 1
                                Key.DirectionLeft -> if (isRtl) 1 else -1
                                else -> return@onPreviewKeyEvent false
                            }
                            // A held key switches the addon filter only once.
                            val downTime = event.nativeKeyEvent.downTime
                            if (lastFilterSwitchDownTime.getAndSet(downTime) == downTime) return@onPreviewKeyEvent true
                            // Picks the neighbouring option by `step`. At either end `getOrNull`
                            // returns null and the key is not consumed. If the selection is not
                            // among the options, indexOf gives -1, so right picks option 0 and
                            // left yields null.
                            val next = addonFilterOptions
                                .getOrNull(addonFilterOptions.indexOf(uiState.selectedAddonFilter) + step)
                                ?: return@onPreviewKeyEvent false
                            // Passes the addon filter callback and the chosen option name, so
                            // focus then moves to that option's requester.
                            selectStream(
                                onAddonFilterSelected,
                                coroutineScope,
                                showFilterSheet,
                                loadJob,
                                rememberedAddonFilterFocusTargets,
                                addonOptionFocusRequesters,
                                next
                            )
                            true
                        },
                    state = pagerState,
                    contentPadding = PaddingValues(
                        start = spacing.itemGap,
                        top = 14.dp,
                        end = spacing.itemGap,
                        bottom = spacing.itemGap
                    ),
                    verticalArrangement = Arrangement.spacedBy(spacing.itemGap)
                ) {
                    // Keys come from `streamKeys` by position, which keeps item identity distinct
                    // even when streams share a base key.
                    itemsIndexed(sources, key = { index, _ -> streamKeys[index] }) { index, stream ->
                        val streamKey = streamKeys[index]
                        val requester = streamFocusRequesters.getValue(streamKey)
                        SourceStreamItem(
                            stream = stream,
                            isCurrent = index == currentIndex,
                            onClick = { onStreamSelected(streamKey) },
                            modifier = Modifier
                                .focusRequester(requester)
                                .onPreviewKeyEvent { event ->
                                    if (index == 0 && event.type == KeyEventType.KeyDown &&
                                        event.key == Key.DirectionUp && addonFilterOptions.isNotEmpty()
                                    ) {
                                        PerformAuthRequest(rememberedAddonFilterFocusTargets, coroutineScope, showFilterSheet, loadJob, 0)
                                        true
                                    } else {
                                        false
                                    }
                                }
                        )
                        // Only the item at the initial index requests focus, and only once. The
                        // effect runs when that item is composed, which is why the list was first
                        // scrolled to it.
                        val initialFocusIndex = if (currentIndex >= 0) currentIndex else 0
                        if (index == initialFocusIndex && !initialFocusApplied.value) {
                            LaunchedEffect(streamKey) {
                                requester.requestFocus()
                                initialFocusApplied.value = true
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Marks the flag true, reports the chosen value, then replaces any pending focus job with one that
 * focuses the value's requester. When the map has no entry for the value, it falls back to the
 * first requester in `options`.
 */
fun selectStream(
    onStreamSelected: (String) -> Unit,
    coroutineScope: CoroutineScope,
    inlineInfoVisible: MutableState<Boolean>,
    loadJob: MutableState<Job?>,
    options: List<FocusRequester>,
    focusRequesters: Map<String, FocusRequester>,
    permissionTimedOut: String
) {
    inlineInfoVisible.value = true
    onStreamSelected(permissionTimedOut)
    loadJob.value?.cancel()
    loadJob.value = coroutineScope.launch {
        (focusRequesters[permissionTimedOut] ?: options.firstOrNull())?.requestFocus()
    }
}

/**
 * Moves focus to the requester at the given index through a fresh coroutine, after cancelling any
 * pending focus job.
 */
fun PerformAuthRequest(
    sources: List<FocusRequester>,
    coroutineScope: CoroutineScope,
    inlineInfoVisible: MutableState<Boolean>,
    loadJob: MutableState<Job?>,
    PlatformDetectorKt: Int
) {
    // An out-of-range index does nothing at all: the flag is not set and the pending job is kept.
    // For example, two fixed targets plus three options give size 5, so 4 is valid and 5 is
    // ignored.
    if (PlatformDetectorKt >= 0 && PlatformDetectorKt < sources.size) {
        inlineInfoVisible.value = true
        loadJob.value?.cancel()
        loadJob.value = coroutineScope.launch {
            sources[PlatformDetectorKt].requestFocus()
        }
    }
}
