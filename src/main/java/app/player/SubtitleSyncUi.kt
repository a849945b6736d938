/*
 * Shows a TV overlay for lining up subtitle timing: the user presses a sync button to capture the
 * playback moment, then picks the subtitle line that should be playing at that moment.
 * SubtitleSyncScreen switches between the prompt and the line-picking panel, driven mainly by
 * whether capturedPositionMs is set. Before a capture the live position is used; after it, the
 * captured position decides which cues cueWindow keeps and which row SyncPanel focuses. Capture
 * and line choice are reported only through the two callbacks. The caller must pass
 * capturedPositionMs back after onCaptureNow before the title and the cue focus lock onto it.
 */
package app.player

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Subtitle
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeTokens
import widgets.CircularProgressIndicator2

/**
 * Used as the fixed height of each cue row and in the list height sum.
 */
private val cueSpacing = ThemeTokens.theme.huge
/**
 * Used as the gap between cue rows and in the list height sum.
 */
private val panelPadding = ThemeTokens.theme.sm

@Composable
internal fun SubtitleSyncScreen(
    modifier: Modifier,
    position: Long,
    selectedSubtitle: Subtitle?,
    cues: List<SubtitleSyncCue>,
    capturedPositionMs: Long?,
    capturedCueStartMs: String?,
    capturedCueText: String?,
    loadingCues: Boolean,
    onCaptureNow: () -> Unit,
    onCueSelected: (SubtitleSyncCue) -> Unit
) {
    // Focus target for the sync button, requested whenever the prompt is showing.
    val syncFocus = remember { FocusRequester() }
    // Before a capture this follows playback, so the cue window and the nearest cue move with it;
    // once captured, both stay fixed at the captured moment.
    val lockPlayback = capturedPositionMs ?: position

    // Recomputed when the cue list or the locked position changes, so before a capture each new
    // position value re-windows the cues.
    val visibleCues = remember(cues, lockPlayback) {
        cueWindow(cues, lockPlayback)
    }
    // Keyed on capturedPositionMs: each new non-null capture restarts in PICK_LINE, and a change
    // back to null restarts at WAIT_FOR_SYNC, dropping the switch made by the button.
    var syncState by remember(capturedPositionMs) {
        mutableStateOf(if (capturedPositionMs != null) SyncState.PICK_LINE else SyncState.WAIT_FOR_SYNC)
    }

    LaunchedEffect(capturedPositionMs) {
        if (capturedPositionMs != null) {
            syncState = SyncState.PICK_LINE
        }
    }

    // Runs on each state change; only the prompt asks for focus here, while in PICK_LINE the focus
    // is left to SyncPanel's cue row.
    LaunchedEffect(syncState) {
        if (syncState == SyncState.WAIT_FOR_SYNC) {
            syncFocus.requestFocus()
        }
    }

    // The picking step gets a wider box with a lighter background and less padding to fit the cue
    // list; the prompt is narrower and darker.
    Box(
        modifier = modifier
            .fillMaxWidth(if (syncState == SyncState.PICK_LINE) 0.94f else 0.6f)
            .clip(RoundedCornerShape(ThemeTokens.theme.xl))
            .background(if (syncState == SyncState.PICK_LINE) Color(0x2E090909) else Color(0x47090909))
            .padding(
                horizontal = if (syncState == SyncState.PICK_LINE) 26.dp else 34.dp,
                vertical = if (syncState == SyncState.PICK_LINE) 20.dp else 30.dp
            )
    ) {
        when (syncState) {
            SyncState.WAIT_FOR_SYNC -> {
                // The click moves to PICK_LINE at once, before capturedPositionMs comes back, so
                // the panel first shows the capturing title and focuses no cue row until the
                // capture arrives.
                SyncNowPrompt(
                    onClick = {
                        onCaptureNow()
                        syncState = SyncState.PICK_LINE
                    },
                    focusRequester = syncFocus
                )
            }

            SyncState.PICK_LINE -> {
                // Gets the already windowed cues and the locked position, so the row it focuses is
                // the one nearest the captured moment.
                SyncPanel(
                    position = lockPlayback,
                    selectedSubtitle = selectedSubtitle,
                    cues = visibleCues,
                    capturedPositionMs = capturedPositionMs,
                    capturedCueStartMs = capturedCueStartMs,
                    capturedCueText = capturedCueText,
                    loadingCues = loadingCues,
                    onCueSelected = onCueSelected
                )
            }
        }
    }
}

/**
 * Instruction text above a single clickable surface that carries the caller's focus requester, so
 * it can take focus on entry.
 */
@Composable
private fun SyncNowPrompt(
    onClick: () -> Unit,
    focusRequester: FocusRequester
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            text = stringResource(R.string.subtitle_timing_press_sync),
            style = MaterialTheme.typography.f,
            color = Color.White
        )
        // Focus shows only as the container lightening from 14% to 26% white.
        Surface(
            onClick = onClick,
            modifier = Modifier.focusRequester(focusRequester),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(14.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.14f),
                focusedContainerColor = Color.White.copy(alpha = 0.26f)
            )
        ) {
            Text(
                text = stringResource(R.string.subtitle_timing_sync),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                color = Color.White
            )
        }
    }
}

/**
 * Always shows a header and the captured start time when present, then one body in order of
 * priority: captured cue text, a notice that no subtitle is chosen, a loading spinner, an empty
 * notice, or the cue list.
 */
@Composable
private fun SyncPanel(
    position: Long,
    selectedSubtitle: Subtitle?,
    cues: List<SubtitleSyncCue>,
    capturedPositionMs: Long?,
    capturedCueStartMs: String?,
    capturedCueText: String?,
    loadingCues: Boolean,
    onCueSelected: (SubtitleSyncCue) -> Unit
) {
    // Index of the cue whose start is nearest the position; ties go to the earlier index, and an
    // empty list gives 0. Example: starts 1000, 4000 and 9000 with position 5000 give distances
    // 4000, 1000 and 4000, so index 1.
    val selectedIndex = remember(position, cues) {
        cues.indices.minByOrNull { kotlin.math.abs(cues[it].startTimeMs - position) } ?: 0
    }

    val listState = rememberLazyListState()
    // Matches the branch conditions below that lead to the list; the effect also checks that cues
    // is non-empty, which matches the empty-list branch.
    val cueListShown = !loadingCues && selectedSubtitle != null && capturedCueText.isNullOrBlank()
    // Recreated with the same keys as the effect below, so each run of the effect requests focus
    // through the requester handed to the current selected row.
    val cueFocusRequester = remember(capturedPositionMs, selectedIndex, cues.size, cueListShown) { FocusRequester() }

    // Scrolling first makes the lazy list compose the selected row, so cueFocusRequester is
    // attached to it before focus is requested. This runs only once a capture exists and the cue
    // list is shown with cues in it.
    LaunchedEffect(capturedPositionMs, selectedIndex, cues.size, cueListShown) {
        if (capturedPositionMs != null && cues.isNotEmpty() && cueListShown) {
            listState.scrollToItem(selectedIndex)
            cueFocusRequester.requestFocus()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.md)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Before a capture the header shows a capturing message; after it, the captured
            // position formatted by SubtitleFetcher.formatTime.
            val timingTitle = capturedPositionMs?.let {
                stringResource(R.string.subtitle_timing_captured_at, SubtitleFetcher.formatTime(it))
            } ?: stringResource(R.string.subtitle_timing_capturing)

            Text(
                text = timingTitle,
                style = MaterialTheme.typography.k,
                color = Color.White.copy(alpha = 0.9f)
            )

            // The language code in selectedSubtitle.lang is shown as a readable name.
            if (selectedSubtitle != null) {
                Text(
                    text = Subtitle.languageCodeToName(selectedSubtitle.lang),
                    style = MaterialTheme.typography.l,
                    color = Color.White.copy(alpha = 0.68f)
                )
            }
        }

        // The captured cue start is already a string and is shown as given, in green, above the
        // body.
        if (!capturedCueStartMs.isNullOrBlank()) {
            Text(
                text = capturedCueStartMs,
                style = MaterialTheme.typography.l,
                color = Color(0xFF9BE2AF)
            )
        }

        // Captured cue text replaces the whole list, and cueListShown turns false, so the effect
        // above focuses no row.
        if (!capturedCueText.isNullOrBlank()) {
            Text(
                text = capturedCueText,
                style = MaterialTheme.typography.l,
                color = Color(0xFFFFB37A)
            )
        } else if (selectedSubtitle == null) {
            Text(
                text = stringResource(R.string.subtitle_timing_select_addon_first),
                style = MaterialTheme.typography.k,
                color = Color(0xFFFFB37A)
            )
        } else {
            // The spinner and its label sit centred in a fixed 360 dp box.
            if (loadingCues) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(360.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        CircularProgressIndicator2(
                            modifier = Modifier.size(ThemeTokens.theme.xl)
                        )
                        Text(
                            text = stringResource(R.string.subtitle_timing_loading),
                            style = MaterialTheme.typography.k,
                            color = Color.White.copy(alpha = 0.7f)
                        )
                    }
                }
            } else if (cues.isEmpty()) {
                // Reached when the windowed cue list is empty while a subtitle is chosen and
                // loading has finished.
                Text(
                    text = stringResource(R.string.subtitle_timing_no_lines_found),
                    style = MaterialTheme.typography.k,
                    color = Color.White.copy(alpha = 0.72f)
                )
            } else {
                // Room for six rows and the five gaps between them
                LazyColumn(
                    modifier = Modifier.height(cueSpacing * 6 + panelPadding * 5 + ThemeTokens.theme.sm),
                    state = listState,
                    contentPadding = PaddingValues(
                        horizontal = ThemeTokens.theme.sm,
                        vertical = ThemeTokens.theme.xs
                    ),
                    verticalArrangement = Arrangement.spacedBy(panelPadding)
                ) {
                    // Only the row at selectedIndex gets cueFocusRequester; the others pass null
                    // and take no requester. A click reports the whole cue, not its index.
                    itemsIndexed(cues) { idx, cue ->
                        val focusRequester = if (idx == selectedIndex) cueFocusRequester else null
                        SubtitleCueItem(
                            cue = cue,
                            rowHeight = cueSpacing,
                            focusRequester = focusRequester,
                            onClick = { onCueSelected(cue) }
                        )
                    }
                }
                // This hint shows only together with the list.
                Text(
                    text = stringResource(R.string.subtitle_timing_press_back_cancel),
                    style = MaterialTheme.typography.l,
                    color = Color.White.copy(alpha = 0.55f)
                )
            }
        }
    }
}

/**
 * One clickable row per cue with a fixed height; focus is tracked locally so the container and
 * text colours both switch.
 */
@Composable
private fun SubtitleCueItem(
    cue: SubtitleSyncCue,
    rowHeight: Dp,
    focusRequester: FocusRequester?,
    onClick: () -> Unit
) {
    // Kept in step through onFocusChanged, because the text colour is outside the Surface colours
    // and has to follow focus by hand.
    var isFocused by remember { mutableStateOf(false) }
    val activeColor = MaterialTheme.colorScheme.k.copy(alpha = 0.9f)
    val focusedTextColor = MaterialTheme.colorScheme.f

    // Borders are transparent hairlines, so focus shows only through the colour change and the
    // 1.015 scale; containerColor also switches to activeColor while focused, so both colour slots
    // agree.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(RadiusTokensHolder.tokens.md)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isFocused) activeColor else Color.White.copy(alpha = 0.07f),
            focusedContainerColor = activeColor
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.015f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(ThemeTokens.theme.hairline, Color.Transparent),
                shape = RoundedCornerShape(RadiusTokensHolder.tokens.md)
            ),
            pressedBorder = Border(
                border = BorderStroke(ThemeTokens.theme.hairline, Color.Transparent),
                shape = RoundedCornerShape(RadiusTokensHolder.tokens.md)
            )
        )
    ) {
        // The fixed rowHeight keeps every row the same size, which the list height sum counts on.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            contentAlignment = Alignment.CenterStart
        ) {
            // Override tags are stripped only for display, and onCueSelected still gets the cue
            // with its raw text; long lines are cut to one line with an ellipsis.
            Text(
                text = cue.text.replace(assTagRegex, ""),
                style = MaterialTheme.typography.l,
                color = if (isFocused) focusedTextColor else Color.White.copy(alpha = 0.95f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

// Cues within three minutes of the position; more than 90 of them are cut down around the closest one
internal fun cueWindow(cues: List<SubtitleSyncCue>, positionMs: Long): List<SubtitleSyncCue> {
    // An empty input gives an empty window, which SyncPanel shows as the empty notice.
    if (cues.isEmpty()) return emptyList()
    // Sorting by start time makes the index ranges used by trimAround match ranges in time.
    val sorted = cues.sortedBy { it.startTimeMs }
    // The lower bound is clamped at zero: position 60000 gives from 0 instead of -120000, and to
    // 240000.
    val from = (positionMs - 180000L).coerceAtLeast(0L)
    val to = positionMs + 180000L
    // The range is inclusive, so a cue starting exactly 180000 ms from the position is kept.
    val nearby = sorted.filter { it.startTimeMs in from..to }
    return if (nearby.isNotEmpty()) {
        if (nearby.size > 90) {
            // Nearest cue within the three-minute slice; the non-null list means the fallback to 0
            // is not used.
            val closest = nearby.indices.minByOrNull { kotlin.math.abs(nearby[it].startTimeMs - positionMs) } ?: 0
            trimAround(closest, nearby)
        } else {
            nearby
        }
    } else {
        // When no cue lies within three minutes, the 90 cues around the nearest one in the whole
        // list are used, so non-empty input never gives an empty window; 90 or fewer cues are all
        // returned.
        val closest = sorted.indices.minByOrNull { kotlin.math.abs(sorted[it].startTimeMs - positionMs) } ?: 0
        trimAround(closest, sorted)
    }
}

// At most 90 cues, centred on the given index where the list allows it
private fun trimAround(centerIndex: Int, cues: List<SubtitleSyncCue>): List<SubtitleSyncCue> {
    // Lists of 90 or fewer are returned unchanged.
    if (cues.size <= 90) return cues
    // The window starts 45 before the centre, clamped at the list start; centre 10 gives start 0
    // and end 90.
    val start = (centerIndex - 45).coerceAtLeast(0)
    val end = (start + 90).coerceAtMost(cues.size)
    // Near the end the start is pulled back to keep 90 items: size 200 and centre 190 give start
    // 145 and end 200, only 55 items, so the start moves to 110 and subList(110, 200) returns 90.
    return cues.subList(if (end - start < 90) (end - 90).coerceAtLeast(0) else start, end)
}

// ASS/SSA override tags such as {\i1}
private val assTagRegex = Regex("\\{\\\\[^{}]*\\}")
