package app.ui.detail2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.resolveContentLanguage
import app.profile.lock.ProfileIndexChecker

/** What the play actions take: (videoId, apiType, metaId, name, poster, backdrop, logo, season, episode, episodeTitle, genres, year, runtime, contentLanguage). */
typealias DetailPlayAction = (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit

/**
 * The title detail page as the navigation graph calls it: the view model's title (backdrop,
 * poster, name, year, genres, description), its cast and companies, and for a series its seasons
 * and episodes. The full page (DetailContent and its sections in DetailScreen.kt) waits on
 * components that are not in the build; this is the page in its plainest form.
 * [viewModel] null takes the entry's (Hilt's) view model. [focusSeason]/[focusEpisode] open on the
 * episode a player returned from; [onReturnFocusConsumed] clears them once used. [playOnLoad]
 * plays at once, through the source picker when [manualSelection].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DetailScreen(
    viewModel: DetailViewModel?,
    focusSeason: Int?,
    focusEpisode: Int?,
    heroRestoreToken: Int,
    heroBackdropUrl: String?,
    playOnLoad: Boolean,
    manualSelection: Boolean,
    onBack: () -> Unit,
    onReturnFocusConsumed: () -> Unit,
    onCastClick: (Any?, Any?, Any?) -> Unit,
    onCompanyClick: (Any?, Any?, Any?, Any?) -> Unit,
    onItemClick: (Any?, Any?, Any?) -> Unit,
    onPlay: DetailPlayAction,
    onPlayManually: DetailPlayAction,
    onStartOver: DetailPlayAction,
) {
    val vm = viewModel ?: hiltViewModel<DetailViewModel>()
    val state by vm.uiState.collectAsState()
    val meta = state.meta
    val colors = MaterialTheme.colorScheme
    Box(Modifier.fillMaxSize().background(colors.background)) {
        val backdrop = heroBackdropUrl ?: meta?.backdropUrl
        if (backdrop != null) {
            AsyncImage(backdrop, null, Modifier.fillMaxSize().alpha(0.3f), contentScale = ContentScale.Crop)
        }
        when {
            meta == null && state.isLoading -> Text("…", Modifier.padding(48.dp), color = colors.onBackground)
            meta == null -> Column(Modifier.padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(state.error.orEmpty(), color = colors.onBackground)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    DetailButton(stringResource(R.string.action_retry)) { vm.load() }
                    DetailButton(stringResource(R.string.action_back), onClick = onBack)
                }
            }
            else -> DetailBody(meta, state, focusSeason, focusEpisode, heroRestoreToken, playOnLoad, manualSelection, onBack, onReturnFocusConsumed,
                onCastClick, onCompanyClick, onPlay, onPlayManually, onStartOver)
        }
    }
}

@Composable
private fun DetailBody(
    meta: Meta,
    state: DetailUiState,
    focusSeason: Int?,
    focusEpisode: Int?,
    heroRestoreToken: Int,
    playOnLoad: Boolean,
    manualSelection: Boolean,
    onBack: () -> Unit,
    onReturnFocusConsumed: () -> Unit,
    onCastClick: (Any?, Any?, Any?) -> Unit,
    onCompanyClick: (Any?, Any?, Any?, Any?) -> Unit,
    onPlay: DetailPlayAction,
    onPlayManually: DetailPlayAction,
    onStartOver: DetailPlayAction,
) {
    val colors = MaterialTheme.colorScheme
    // A player's return season wins over the view model's pick, once.
    var season by rememberSaveable(meta.id) { mutableStateOf(focusSeason?.takeIf { it in state.seasons }) }
    val shownSeason = season ?: state.selectedSeason
    val episodes = meta.videos.filter { it.season == shownSeason }.sortedBy { it.episode }
    val play = { action: DetailPlayAction, video: Video? -> playVideo(action, meta, video) }
    // Play takes focus once the page shows (DetailContent's initial focus), again when the player
    // bumps heroRestoreToken, but not over a player's return to an episode; two frames on, once
    // the list has placed it.
    val playFocus = remember { FocusRequester() }
    LaunchedEffect(meta.id, heroRestoreToken) {
        if (focusEpisode != null) return@LaunchedEffect
        ProfileIndexChecker(listOf(playFocus), 0)(this)
    }
    LaunchedEffect(meta.id) {
        if (focusSeason != null || focusEpisode != null) onReturnFocusConsumed()
        if (playOnLoad) {
            // The returned-to (or first) episode of a series, else the movie itself.
            val video = meta.videos.firstOrNull { it.season == focusSeason && it.episode == focusEpisode } ?: episodes.firstOrNull()
            play(if (manualSelection) onPlayManually else onPlay, video)
        }
    }
    LazyColumn(Modifier.fillMaxSize().padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                AsyncImage(meta.poster, meta.name, Modifier.size(160.dp, 240.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(meta.name, color = colors.onBackground, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                    val facts = listOfNotNull(meta.releaseInfo, meta.genres.joinToString(", ").ifEmpty { null }, meta.runtime)
                    Text(facts.joinToString(" · "), color = colors.onSurfaceVariant)
                    Text(meta.description.orEmpty(), color = colors.onBackground, maxLines = 6)
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // A series plays the shown season's first episode; a movie plays itself.
                        DetailButton(stringResource(R.string.hero_play), Modifier.focusRequester(playFocus)) { play(onPlay, episodes.firstOrNull()) }
                        DetailButton(stringResource(R.string.play_manually)) { play(onPlayManually, episodes.firstOrNull()) }
                        DetailButton(stringResource(R.string.action_back), onClick = onBack)
                    }
                }
            }
        }
        val cast = meta.castMembers.filter { it.tmdbId != null }
        val companies = (meta.productionCompanies.map { it to "company" } + meta.networks.map { it to "network" }).filter { it.first.tmdbId != null }
        if (cast.isNotEmpty() || companies.isNotEmpty()) item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(cast) { member -> DetailButton(member.name) { onCastClick(member.tmdbId, member.name, false) } }
                items(companies) { (company, kind) ->
                    DetailButton(company.name) { onCompanyClick(kind, company.tmdbId, company.name, meta.apiType) }
                }
            }
        }
        if (state.seasons.isNotEmpty()) item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.seasons) { number ->
                    val label = if (number == 0) stringResource(R.string.episodes_specials) else stringResource(R.string.episodes_season, number.toString())
                    DetailButton(label, selected = number == shownSeason) { season = number }
                }
            }
        }
        items(episodes, key = { it.id }) { video ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DetailButton("${video.episode}. ${video.title.orEmpty()}", selected = video.season == focusSeason && video.episode == focusEpisode) {
                    play(onPlay, video)
                }
                DetailButton("↺") { play(onStartOver, video) }
            }
        }
    }
}

/** Hands [video] (or, with none, the movie itself) to [action] in the play actions' order. */
private fun playVideo(action: DetailPlayAction, meta: Meta, video: Video?) {
    action(
        video?.id ?: meta.id, meta.apiType, meta.id, meta.name, video?.thumbnail ?: meta.poster, meta.backdropUrl, meta.logo,
        video?.season, video?.episode, video?.title, meta.genres.joinToString(", ").ifEmpty { null }, meta.releaseInfo,
        video?.runtime ?: meta.runtimeMinutes, meta.resolveContentLanguage(),
    )
}

@Composable
private fun DetailButton(text: String, modifier: Modifier = Modifier, selected: Boolean = false, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    Box(
        modifier.clip(RoundedCornerShape(8.dp))
            .background(if (selected) colors.primaryContainer else colors.surfaceVariant)
            // The app theme's focus colour: material primary is the background under ThemeWrapper.
            .border(2.dp, if (focused) ThemeWrapper.ColorsLocal.current.focus else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(interaction, null, onClick = onClick)
            .padding(16.dp, 8.dp),
    ) { Text(text, color = colors.onSurfaceVariant) }
}
