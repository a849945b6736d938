/*
 * Builds the TV player's side panel, which lists a series' episodes by season and, once an episode
 * is chosen, the streams found for it, with addon filter chips above them. EpisodesPanel picks
 * EpisodesList or StreamsLayout from the streams-visible flag in PlayerUiState and passes every
 * user choice back through callbacks, keeping no data of its own. EpisodesList draws SeasonTabs
 * above a column of EpisodeDetails cards. StreamsLayout draws a back button, a header, the chips
 * and the stream cards. D-pad keys move focus between these areas through FocusRequesters, and
 * selectEpisode and selectEpisodeAt launch each focus request in a coroutine, first cancelling any
 * request still pending in a shared Job state.
 */
package app.player

import android.text.format.DateFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import app.components.LoadingIndicator
import app.text.LanguageNames
import app.theme.AppCorners
import app.theme.AppSpacing
import app.theme.LocalAppColors
import app.theme.LocalAppTextColors
import app.theme.LocalFocusColors
import app.dates.DateParser
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Reports the chosen id through onSelect, then focuses the requester mapped to that id, or the
 * first requester in the list when the id has none. The flag is raised before the callback runs.
 * StreamsLayout passes its keep-filter-focus flag here, which holds back its selectedIndex reset
 * while the chips keep focus.
 */
fun selectEpisode(onSelect: (String) -> Unit, scope: kotlinx.coroutines.CoroutineScope, isLoading: androidx.compose.runtime.MutableState<Boolean>, job: androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>, list: List<FocusRequester>, map: Map<String, FocusRequester>, episodeId: String) {
    isLoading.value = true
    onSelect(episodeId)
    // Cancelling before launching means a fast run of key presses leaves only the newest focus
    // request alive.
    job.value?.cancel()
    job.value = scope.launch {
        (map[episodeId] ?: list.firstOrNull())?.requestFocus()
    }
}

/**
 * Focuses the requester at index, and does nothing when the index is outside the list. Callers
 * pass indexOf(selectedAddonFilter) + 2 over the filter requesters. A null filter gives -1 + 2 =
 * 1, the all-addons chip, and the first addon gives 0 + 2 = 2.
 */
fun selectEpisodeAt(list: List<FocusRequester>, scope: kotlinx.coroutines.CoroutineScope, isLoading: androidx.compose.runtime.MutableState<Boolean>, job: androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>, index: Int) {
    if (index >= 0 && index < list.size) {
        isLoading.value = true
        job.value?.cancel()
        job.value = scope.launch {
            // requestFocus throws when the requester is not attached to a composed node, so the
            // failure is caught instead of ending the coroutine with an exception.
            runCatching { list[index].requestFocus() }
        }
    }
}

/**
 * A fixed 520 dp panel rounded on its start corners. Its title and body follow
 * uiState.isStreamsPanelVisible, and the callbacks go unchanged to whichever child layout is
 * shown.
 */
@Composable
fun EpisodesPanel(
    uiState: PlayerUiState,
    episodesFocusRequester: FocusRequester,
    streamsFocusRequester: FocusRequester,
    onClose: () -> Unit,
    onBackToEpisodes: () -> Unit,
    onReloadEpisodeStreams: () -> Unit,
    onSeasonSelected: (Int) -> Unit,
    onAddonFilterSelected: (String?) -> Unit,
    onEpisodeSelected: (Video) -> Unit,
    onStreamSelected: (Stream) -> Unit,
    modifier: Modifier,
) {
    val showStreams = uiState.isStreamsPanelVisible

    // Keyed on the flag, so it runs when the panel first appears and on each switch. Only the
    // switch back to episodes requests focus, because the episode list is then the content on
    // screen.
    LaunchedEffect(showStreams) {
        if (!uiState.isStreamsPanelVisible) {
            runCatching { episodesFocusRequester.requestFocus() }
        }
    }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(520.dp)
            .clip(RoundedCornerShape(topStart = AppSpacing.lg, bottomStart = AppSpacing.lg))
            .background(LocalAppColors.current.panelBackground),
    ) {
        Column(modifier = Modifier.padding(AppSpacing.xl)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(if (showStreams) R.string.episodes_panel_streams_title else R.string.episodes_panel_title),
                    color = LocalAppColors.current.titleText,
                    style = MaterialTheme.typography.headlineSmall,
                )
                PanelButton(stringResource(R.string.episodes_panel_close), onClose, false)
            }

            Spacer(Modifier.height(AppSpacing.lg))

            if (showStreams) {
                StreamsLayout(
                    state = uiState,
                    onBackToEpisodes = onBackToEpisodes,
                    onReloadEpisodeStreams = onReloadEpisodeStreams,
                    onAddonFilterSelected = onAddonFilterSelected,
                    onStreamSelected = onStreamSelected,
                )
            } else {
                EpisodesList(
                    state = uiState,
                    focusRequester = episodesFocusRequester,
                    onSeasonSelected = onSeasonSelected,
                    onEpisodeSelected = onEpisodeSelected,
                )
            }
        }
    }
}

/**
 * Shows one of four states for the episodes: loading, error, empty or the list. They are checked
 * in that order, so while loading is true any error or old list stays hidden. The caller's
 * focusRequester is attached to a single card.
 */
@Composable
fun EpisodesList(
    state: PlayerUiState,
    focusRequester: FocusRequester,
    onSeasonSelected: (Int) -> Unit,
    onEpisodeSelected: (Video) -> Unit,
) {
    val seasonTabsFocusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    // Position of the episode the user picked. It is -1 when no id is set or the id is not in the
    // current list.
    val selectedIndex = remember(state.episodes, state.selectedEpisodeId) {
        if (state.selectedEpisodeId.isNullOrBlank()) -1
        else state.episodes.indexOfFirst { it.id == state.selectedEpisodeId }
    }
    // Position of the episode matching state.currentSeason and state.currentEpisode, or -1 when
    // none matches.
    val currentIndex = remember(state.episodes, state.currentSeason, state.currentEpisode) {
        state.episodes.indexOfFirst { it.season == state.currentSeason && it.episode == state.currentEpisode }
    }

    // The picked episode wins over the current one. For example, selectedIndex -1 and currentIndex
    // 7 scrolls to item 7 before focus is requested, so the card holding the requester has already
    // been composed.
    LaunchedEffect(state.isStreamsPanelVisible, state.episodes, currentIndex) {
        if (state.isStreamsPanelVisible) return@LaunchedEffect
        val target = if (selectedIndex >= 0) selectedIndex else currentIndex
        if (target >= 0) listState.scrollToItem(target)
        // While the loading, error or empty text is shown, no card holds the requester, so the
        // request may throw and is caught.
        runCatching { focusRequester.requestFocus() }
    }

    when {
        state.isEpisodesLoading -> {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.xl),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIndicator()
            }
        }

        state.episodesError != null -> {
            Text(state.episodesError, color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodyLarge)
        }

        state.episodes.isEmpty() -> {
            Text(
                stringResource(R.string.episodes_panel_no_episodes),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        else -> {
            // Positive seasons in ascending order, specials (season 0) last.
            val seasons = remember(state.seasons) {
                // Seasons [0, 3, 1] become [1, 3, 0]. Duplicates are kept as given.
                state.seasons.filter { it > 0 }.sorted() + state.seasons.filter { it == 0 }
            }
            Column(modifier = Modifier.fillMaxHeight()) {
                if (seasons.isNotEmpty()) {
                    SeasonTabs(
                        seasons = seasons,
                        selectedSeason = state.selectedSeason,
                        focusRequester = seasonTabsFocusRequester,
                        onSeasonSelected = onSeasonSelected,
                    )
                    Spacer(Modifier.height(AppSpacing.md))
                }

                // Up from the list goes to seasonTabsFocusRequester, which SeasonTabs attaches
                // only to the selected season's tab.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .focusProperties { up = seasonTabsFocusRequester },
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.md),
                    contentPadding = PaddingValues(top = AppSpacing.xs),
                ) {
                    // focusIndex uses the same order as the scroll effect: the picked episode,
                    // then the current one, then the first. So the card that gets focusRequester
                    // is the one that effect scrolled to.
                    itemsIndexed(state.episodes) { index, episode ->
                        val focusIndex = when {
                            selectedIndex >= 0 -> selectedIndex
                            currentIndex >= 0 -> currentIndex
                            else -> 0
                        }
                        // Every card gets the whole season list and the selected season, so
                        // Left/Right on any card changes season. Clicking a card reports its
                        // episode through onEpisodeSelected.
                        EpisodeDetails(
                            video = episode,
                            isSelected = index == selectedIndex,
                            isLoading = false,
                            hasStreams = true,
                            focusRequester = focusRequester,
                            showFocus = index == focusIndex,
                            options = seasons,
                            selectedIndex = state.selectedSeason,
                            onOptionSelected = onSeasonSelected,
                            onBack = { onEpisodeSelected(episode) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a back button with the episode header, a row of filter chips (reload, all addons with
 * the stream count, then one chip per addon) and the stream cards. The cards area shows loading,
 * error, empty or the list, checked in that order. Down from the back button and Up from the first
 * card move focus to the chip of the active filter. Left/Right in the list change the filter.
 * Remembered flags decide when selectedIndex is reset to 0 and when the list scrolls.
 */
@Composable
fun StreamsLayout(
    state: PlayerUiState,
    onBackToEpisodes: () -> Unit,
    onReloadEpisodeStreams: () -> Unit,
    onAddonFilterSelected: (String?) -> Unit,
    onStreamSelected: (Stream) -> Unit,
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val listState = rememberLazyListState()
    // Set by a chip click or a filter key press so focus can stay on the chips. It is cleared once
    // the stream list gains focus.
    val keepFilterFocus = remember { mutableStateOf(false) }
    val filtersFocused = remember { mutableStateOf(false) }
    // The position the list scrolls to the first time a stream set appears. This function only
    // ever sets it to 0.
    var selectedIndex by remember { mutableStateOf(0) }
    var listHasFocus by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val autoSelectJob = remember { mutableStateOf<Job?>(null) }
    val backFocusRequester = remember { FocusRequester() }

    // Declared addons come first, then any addon named in results that is not yet listed, in
    // result order. For example, addons [A, B] with results from B and C give [A, B, C].
    val addonsInOrder = remember(state.addons, state.addonResults) {
        val base = ArrayList(state.addons)
        for (result in state.addonResults) if (result.addonName !in base) base.add(result.addonName)
        base
    }

    val reloadFocusRequester = remember { FocusRequester() }
    val allAddonsFocusRequester = remember { FocusRequester() }
    val addonFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    // Reload and all-addons chips come first, followed by one requester per addon.
    val filterFocusRequesters = remember(addonsInOrder) {
        // Requesters of addons no longer listed are dropped, and getOrPut reuses the others. So an
        // addon keeps the same requester when results arrive.
        addonFocusRequesters.keys.retainAll(addonsInOrder.toSet())
        buildList {
            add(reloadFocusRequester)
            add(allAddonsFocusRequester)
            for (addon in addonsInOrder) {
                add(addonFocusRequesters.getOrPut(addon) { FocusRequester() })
            }
        }
    }

    // Streams sharing a key get their occurrence number so every list key is unique.
    val streamKeys = remember(state.streams) {
        // Counts how often each base key has appeared. Three streams sharing stableKey(0) get
        // stableKey(0), stableKey(1) and stableKey(2).
        val occurrences = LinkedHashMap<String, Int>()
        state.streams.map { stream ->
            val baseKey = stream.stableKey(0)
            val occurrence = occurrences.getOrDefault(baseKey, 0)
            occurrences[baseKey] = occurrence + 1
            stream.stableKey(occurrence)
        }
    }
    // Stands in for the current stream set: it changes when a new load or a new filter puts a
    // different stream first, and the effects below are keyed on it.
    val firstStreamKey = streamKeys.firstOrNull()
    // Each new key gets a requester and known keys reuse theirs. Entries are not removed, so keys
    // from earlier stream sets stay in the map.
    val streamFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    for (key in streamKeys) {
        if (streamFocusRequesters[key] == null) {
            streamFocusRequesters[key] = FocusRequester()
        }
    }
    // Recreated as false whenever the first key changes, which lets the scroll effect below run
    // again for the new set.
    val initialFocusDone = remember(firstStreamKey) { mutableStateOf(false) }

    // After loading ends with streams present, the index returns to 0. The reset waits until the
    // chips neither hold focus nor were asked to keep it.
    LaunchedEffect(state.isStreamsLoading, firstStreamKey, keepFilterFocus.value, filtersFocused.value) {
        if (!state.isStreamsLoading && firstStreamKey != null && !keepFilterFocus.value && !filtersFocused.value) {
            selectedIndex = 0
        }
    }

    val lastFocusedStreamKey = remember { mutableStateOf<String?>(null) }
    // When the list gains focus, the keep flag is cleared and the current first key is recorded.
    // While the list lacks focus, a first key that differs from the recorded one resets the index
    // to 0.
    LaunchedEffect(firstStreamKey, state.selectedAddonFilter, listHasFocus) {
        if (listHasFocus) {
            keepFilterFocus.value = false
            lastFocusedStreamKey.value = firstStreamKey
        } else if (lastFocusedStreamKey.value != firstStreamKey) {
            selectedIndex = 0
        }
    }

    // Scrolls once per stream set, guarded by initialFocusDone. Later changes of the index under
    // the same first key do not scroll.
    LaunchedEffect(selectedIndex, firstStreamKey) {
        if (firstStreamKey != null && !initialFocusDone.value) {
            listState.scrollToItem(selectedIndex)
            initialFocusDone.value = true
        }
    }

    // A new filter shows a different list, so it starts at the top. This effect also runs on the
    // first composition.
    LaunchedEffect(state.selectedAddonFilter) {
        listState.scrollToItem(0)
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PanelButton(
            stringResource(R.string.episodes_panel_back),
            onBackToEpisodes,
            false,
            modifier = Modifier
                .focusRequester(backFocusRequester)
                .onKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown || event.key != Key.DirectionDown) return@onKeyEvent false
                    // Uses the same offset as filterFocusRequesters, so the back button moves
                    // focus to the active filter's chip. The Down key is consumed.
                    val filterIndex = addonsInOrder.indexOf(state.selectedAddonFilter) + 2
                    selectEpisodeAt(filterFocusRequesters, scope, keepFilterFocus, autoSelectJob, filterIndex)
                    true
                },
        )

        // Produces, for example, "S2 E5 • Pilot". Without a subtitle it gives "S2 E5", without
        // season or episode only the subtitle, and with neither an empty string.
        val headerTitle = buildString {
            val s = state.season
            val e = state.episode
            if (s != null && e != null) {
                append("S").append(s).append(" E").append(e)
            }
            val sub = state.subtitle
            if (!sub.isNullOrBlank()) {
                if (isNotEmpty()) append(" • ")
                append(sub)
            }
        }

        Text(
            headerTitle,
            color = LocalAppTextColors.current.secondary,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    Spacer(Modifier.height(AppSpacing.lg))

    // The chip row appears once any addon is known, from the declared list or from results. It
    // fades in over 200 ms and out over 120 ms.
    AnimatedVisibility(
        visible = state.addonResults.isNotEmpty() || state.addons.isNotEmpty(),
        enter = fadeIn(animationSpec = tween(200)),
        exit = fadeOut(animationSpec = tween(120)),
    ) {
        // Up from any chip goes to the back button. The row's focus state feeds filtersFocused,
        // which the index-reset effect reads.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusProperties { up = backFocusRequester }
                .onFocusChanged { filtersFocused.value = it.hasFocus },
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm),
        ) {
            PanelButton(
                stringResource(R.string.streams_panel_reload),
                onReloadEpisodeStreams,
                false,
                modifier = Modifier.focusRequester(filterFocusRequesters[0]),
            )
            // Shows how many streams the current list holds. A click clears the addon filter by
            // passing null and keeps focus on the chips.
            PanelButton(
                "📊 ${state.streams.size}",
                {
                    keepFilterFocus.value = true
                    onAddonFilterSelected(null)
                },
                false,
                modifier = Modifier.focusRequester(filterFocusRequesters[1]),
            )
            addonsInOrder.forEachIndexed { index, addon ->
                PanelButton(
                    addon,
                    {
                        keepFilterFocus.value = true
                        onAddonFilterSelected(addon)
                    },
                    false,
                    modifier = Modifier.focusRequester(filterFocusRequesters[index + 2]),
                )
            }
        }
    }
    Spacer(Modifier.height(AppSpacing.lg))

    when {
        state.isStreamsLoading -> {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.xl),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIndicator()
            }
        }

        state.streamsError != null -> {
            Text(state.streamsError, color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodyLarge)
        }

        state.streams.isEmpty() -> {
            Text(
                stringResource(R.string.episodes_panel_no_streams),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        else -> {
            val lastKeyTime = remember { AtomicLong(0L) }
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxHeight()
                    .onFocusChanged { listHasFocus = it.hasFocus }
                    .onKeyEvent { event ->
                        if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                        // Left/Right switch the addon filter; directions are mirrored in RTL layouts.
                        val step = when (event.key) {
                            Key.DirectionRight -> if (isRtl) -1 else 1
                            Key.DirectionLeft -> if (isRtl) 1 else -1
                            else -> return@onKeyEvent false
                        }
                        // Steps through addonsInOrder from the active filter. With no filter
                        // indexOf gives -1, so Right reaches the first addon and Left gives -2,
                        // which getOrNull turns into null. At either end the key is not consumed
                        // and normal focus movement applies.
                        val nextAddon = addonsInOrder.getOrNull(addonsInOrder.indexOf(state.selectedAddonFilter) + step)
                            ?: return@onKeyEvent false
                        lastKeyTime.set(event.nativeKeyEvent.eventTime)
                        // Applies the neighbouring addon as the filter and focuses its chip. The
                        // reload chip is the fallback when that addon has no requester.
                        selectEpisode(
                            onAddonFilterSelected,
                            scope,
                            keepFilterFocus,
                            autoSelectJob,
                            filterFocusRequesters,
                            addonFocusRequesters,
                            nextAddon,
                        )
                        true
                    },
                contentPadding = PaddingValues(top = AppSpacing.xs),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.sm),
            ) {
                // Cards are keyed by streamKeys, so each card keeps its own requester when the
                // list is filtered or reordered.
                itemsIndexed(state.streams, key = { index, _ -> streamKeys[index] }) { index, stream ->
                    Card(
                        onClick = {
                            autoSelectJob.value?.cancel()
                            onStreamSelected(stream)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(streamFocusRequesters.getValue(streamKeys[index]))
                            .onPreviewKeyEvent { event ->
                                if (index != 0 || event.type != KeyEventType.KeyDown || event.key != Key.DirectionUp) {
                                    return@onPreviewKeyEvent false
                                }
                                // Up on the first card is caught in the preview pass, before the
                                // card's own key handling. It sends focus to the active filter's
                                // chip instead of leaving it to normal focus search.
                                val filterIndex = addonsInOrder.indexOf(state.selectedAddonFilter) + 2
                                selectEpisodeAt(filterFocusRequesters, scope, keepFilterFocus, autoSelectJob, filterIndex)
                                true
                            },
                    ) {
                        Text(
                            text = stream.title.orEmpty(),
                            modifier = Modifier.padding(AppSpacing.sm),
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A card for one episode showing its localized title, release date and season-episode label. A
 * click calls onBack, and Left/Right pick the neighbouring value in options through
 * onOptionSelected. selectedIndex is compared with option values, not used as a position.
 */
@Composable
fun EpisodeDetails(
    video: Video,
    isSelected: Boolean,
    isLoading: Boolean,
    hasStreams: Boolean,
    focusRequester: FocusRequester,
    showFocus: Boolean,
    options: List<Int>,
    selectedIndex: Int?,
    onOptionSelected: (Int) -> Unit,
    onBack: () -> Unit,
) {
    val playEnabled = hasStreams && !isLoading
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val ctx = LocalContext.current
    val rawTitle = LanguageNames.localize(ctx, video.title)
    // A blank localized title falls back to the generic episode string.
    val title = rawTitle.ifBlank { ctx.getString(R.string.episodes_episode) }
    // Parses the release text as a date in the system zone and formats it with the locale's best
    // pattern for day, full month name and year. An unparseable or blank value becomes null, and
    // then no date line is drawn.
    val released = remember(video.released) {
        video.released
            ?.let { raw: String ->
                val locale = Locale.getDefault()
                val date = DateParser.parseLocalDateInSystemZone(raw)
                date?.format(
                    DateTimeFormatter.ofPattern(
                        DateFormat.getBestDateTimePattern(locale, "dMMMMy"),
                        locale
                    )
                )
                    ?: ""
            }
            ?.takeIf { it.isNotBlank() }
    }

    // Uses season_episode_format only when both numbers exist. Otherwise the value is null and the
    // line is left out.
    val seasonEpisode = remember(video.season, video.episode) {
        val s = video.season
        val e = video.episode
        if (s != null && e != null) ctx.getString(R.string.season_episode_format, s, e) else null
    }

    // Only the card picked through showFocus carries the shared requester, so requesting focus on
    // it lands on exactly that card.
    val focusModifier = Modifier
        .fillMaxWidth(1f)
        .then(if (showFocus) Modifier.focusRequester(focusRequester) else Modifier)
        .onPreviewKeyEvent { event ->
            if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
            // Left/Right switch seasons; directions are mirrored in RTL layouts.
            val step = when (event.key) {
                Key.DirectionRight -> if (isRtl) -1 else 1
                Key.DirectionLeft -> if (isRtl) 1 else -1
                else -> return@onPreviewKeyEvent false
            }
            // With options [1, 2, 3, 0] and season 3 selected, Right in LTR moves to index 3 and
            // selects 0. Left from season 1 gives index -1, so the key falls through. A selected
            // value that is missing from options also falls through.
            val current = options.indexOf(selectedIndex)
            if (current < 0) return@onPreviewKeyEvent false
            val next = options.getOrNull(current + step) ?: return@onPreviewKeyEvent false
            onOptionSelected(next)
            true
        }

    // Colours come from the app theme. Focus adds a thin stroke border in the card's shape and a
    // 1% zoom.
    val colors = CardDefaults.colors(
        containerColor = LocalAppColors.current.cardBackground,
        focusedContainerColor = LocalAppColors.current.cardFocused,
    )
    val border = CardDefaults.border(
        focusedBorder = Border(
            border = LocalFocusColors.current.stroke(AppSpacing.xxs, 1f),
            shape = RoundedCornerShape(AppCorners.card),
        ),
    )
    val scale = CardDefaults.scale(focusedScale = 1.01f)

    Card(
        onClick = onBack,
        modifier = focusModifier,
        shape = CardDefaults.shape(RoundedCornerShape(AppCorners.card)),
        colors = colors,
        scale = scale,
        border = border,
    ) {
        Column {
            Text(title)
            if (released != null) {
                Text(released)
            }
            if (seasonEpisode != null) {
                Text(seasonEpisode)
            }
        }
    }
}

/**
 * A horizontal row of season-number pills. The selected season is highlighted, holds the caller's
 * focusRequester and is scrolled into view, and a click reports the pill's season.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SeasonTabs(
    seasons: List<Int>,
    selectedSeason: Int?,
    focusRequester: FocusRequester,
    onSeasonSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    // Animates the selected tab into view whenever the selection or the season list changes. A
    // season missing from the list leaves the scroll where it is.
    LaunchedEffect(selectedSeason, seasons) {
        val index = seasons.indexOf(selectedSeason)
        if (index >= 0) listState.animateScrollToItem(index)
    }

    // focusRestorer sends focus back to the tab that last held it when focus re-enters the row.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .focusRestorer(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.md),
        contentPadding = PaddingValues(AppSpacing.xs),
    ) {
        items(seasons) { season ->
            val selected = season == selectedSeason
            val bg = if (selected) Color(0xFF90CAF9) else Color(0xFF2A2A2A)
            val fg = if (selected) Color.Black else Color.White
            // The requester sits only on the selected tab, so Up from the episode list lands
            // there. The 999 dp corner radius makes each tab a pill.
            Text(
                text = season.toString(),
                color = fg,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .then(if (selected) Modifier.focusRequester(focusRequester) else Modifier)
                    .clip(RoundedCornerShape(999.dp))
                    .background(bg)
                    .clickable { onSeasonSelected(season) }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            )
        }
    }
}
