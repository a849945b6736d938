package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import java.util.Locale

// The player's view model and state as this package names them: the ones the player route builds.
typealias PlayerViewModel = app.player.PlayerViewModel2
typealias PlayerUiState = app.player.PlayerUiState

// The overlay cards' accent (the selected entry, its check) and their badges' colour.
val AccentColor = Color(0xFF4FC3F7)
val AccentSecondary = Color(0xFFFFB74D)

// The subtitle overlay's rails as RailColumnContent, SubtitleLanguageRailContent and SubtitleTrackRailColumn call them.

/** A rail of the overlay, [width] wide; [key] rebuilds it when the rail shows another list. */
@Composable
fun RailColumn(width: Dp, key: Any, content: @Composable ColumnScope.() -> Unit) =
    androidx.compose.runtime.key(key) { Column(Modifier.width(width).testTag("player_rail_$key")) { content() } }

/** The language rail's "None" entry. */
@Composable
fun LazyItemScope.SubtitleOffItem(
    state: PlayerUiState,
    viewModel: PlayerViewModel,
    selectedLanguage: MutableState<String?>,
    showStyleRail: MutableState<Boolean>,
    firstFocusRequester: FocusRequester,
) = SubtitleNoneItem(state, viewModel, selectedLanguage, showStyleRail, firstFocusRequester)(this)

/** A language card's action: its tracks in the next rail. */
fun selectSubtitleLanguage(language: String, selectedLanguage: MutableState<String?>, showStyleRail: MutableState<Boolean>) =
    SubtitleLanguageAction(language, selectedLanguage, showStyleRail)()

/** One track of the track rail: its name, a second line, marked while selected. */
@Composable
fun SettingsTrackItem(text: String, subText: String?, isSelected: Boolean, onClick: () -> Unit, useTvRipple: Boolean) =
    OverlayCard(label = text, onClick = onClick, selected = isSelected, subtitle = subText)

val SubtitleTrackInfo.name: String get() = label

// The audio rail (AudioSelectionColumnContent) as it names the state's tracks and their card.
typealias AudioTrackInfo = app.player.TrackInfo

/** A track's own label: its name, unless the name only stands in for a missing label (its language or its number). */
val AudioTrackInfo.label: String? get() = name.takeIf { it != language && it != "${index + 1}" }

/** A language tag in the device's words, the tag itself where it has none. */
fun languageDisplay(code: String): String = Locale.forLanguageTag(code).getDisplayLanguage(Locale.getDefault()).ifBlank { code }

/** One audio track of the audio rail: its name, its codec, channels and rate as the badge, marked while selected. */
@Composable
fun AudioTrackCard(label: String, detail: String, isSelected: Boolean, onClick: () -> Unit, focusRequester: FocusRequester?) =
    OverlayCard(label = label, onClick = onClick, selected = isSelected, subtitle = detail.takeIf { it.isNotEmpty() }, focusRequester = focusRequester)

// The episodes rail (EpisodeItemContent): the series' episodes as its meta lists them.
val com.teltavan.tv.data.model.Episode.episodeNumber: Int? get() = episode

/** One episode of the episodes rail: its season and number over its name, marked while it plays. */
@Composable
fun EpisodeCard(episode: com.teltavan.tv.data.model.Episode, isCurrent: Boolean, localFocusRequester: FocusRequester?, onClick: () -> Unit) =
    OverlayCard(label = "S${episode.season ?: 0} E${episode.episode ?: 0}", onClick = onClick, selected = isCurrent, subtitle = episode.title,
        focusRequester = localFocusRequester)

// The quality rail (QualitySelectionColumn, QualityItemContent) as its compiled form names it: its rows share the null
// content type, its header is the Auto entry (QualityHeader, beside QualityAutoItem) and a row's click is TrackSelectAction's.
typealias QualityContentType = ItemContentTypeProvider

/** A header item in compiled form: the runtime's composable lambda is the item's content under its lowered arity. */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: androidx.compose.runtime.internal.ComposableLambda) =
    item(key, contentType, content as @Composable LazyItemScope.() -> Unit)

/** [count] rows in compiled form: [itemContent] is the row's composable lambda under its lowered arity. */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.foundation.lazy.LazyListScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    contentType: (Int) -> Any?,
    itemContent: Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit?>,
) = items(count, key, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)

/** LazyColumn in compiled form; [mask1]'s bits leave the state, layout direction, alignment, fling and scrolling at LazyColumn's defaults. */
@Suppress("UNUSED_PARAMETER")
fun LazyColumn(
    modifier: Modifier,
    contentPadding: androidx.compose.foundation.layout.PaddingValues,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
    content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    mask1: Int,
) = app.state.bridge(composer) {
    androidx.compose.foundation.lazy.LazyColumn(modifier = modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement, content = content)
}

/** The audio card in compiled form (the quality rows): [sub] is its detail line. */
@Suppress("UNUSED_PARAMETER")
fun AudioTrackCard(label: String, sub: String, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, mask0: Int) =
    app.state.bridge(composer) { AudioTrackCard(label, sub, isSelected, onClick, null) }
