package app.ui.detail2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import app.theme2.ThemeWrapper
import app.ui.components.RatingsRow
import coil3.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.resolveContentLanguage
import app.profile.lock.ProfileIndexChecker

/** What the play actions take: (videoId, apiType, metaId, name, poster, backdrop, logo, season, episode, episodeTitle, genres, year, runtime, contentLanguage). */
typealias DetailPlayAction = (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit

/**
 * The title detail page as the navigation graph calls it: the first commit's hero (MediaDetailsKt
 * HeroSection: logo or name, meta line, Play, the trailer), MDBList's ratings row, its company and cast rows, the watched marks, and
 * for a series its seasons and episodes with their marks and progress. DetailContent (DetailScreen.kt)
 * waits on its sections, which are not in the build; its seasons and episodes stand here plainly.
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
            else -> DetailBody(vm, meta, state, focusSeason, focusEpisode, heroRestoreToken, playOnLoad, manualSelection, onBack, onReturnFocusConsumed,
                onCastClick, onCompanyClick, onPlay, onPlayManually, onStartOver)
        }
        // The last message (the library toggle's) over the page's foot, an error in the theme's error colour.
        state.message?.let { message ->
            Text(message, Modifier.align(Alignment.BottomStart).padding(48.dp, 24.dp), color = if (state.isMessageError) colors.error else colors.onBackground)
        }
    }
}

@Composable
private fun DetailBody(
    vm: DetailViewModel,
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
    val seasonFocus = remember { FocusRequester() }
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
    val isSeries = state.seasons.isNotEmpty()
    val trailer = meta.trailers.firstOrNull { !it.ytId.isNullOrBlank() }
    // The season whose options a card's MENU or held select opened (SeasonOptionsDialog), null while closed.
    var optionsSeason by remember { mutableStateOf<Int?>(null) }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The first commit's hero (MediaDetailsKt): logo or name, meta line, Play, library.
        // MDBList's ratings under the hero, as HeroContent draws them (the hero's meta line then leaves out IMDb's own).
        item { Column {
            HeroSection(
                meta, episodes.firstOrNull(), null, { play(onPlay, episodes.firstOrNull()) },
                // The trailer button, for the first trailer with a YouTube id, as the trailer settings show it.
                trailer?.takeIf { state.showTrailerButton }?.let { { vm.onTrailerClick(it) } },
                state.isInLibrary, vm::toggleLibrary, {}, state.isMovieWatched, false, vm::toggleMovieWatched, false, null,
                state.mdbListRatings != null, state.mdbListRatings, false, null, false, false, playFocus, 0, null,
                { play(onPlayManually, episodes.firstOrNull()) }, null, null,
            )
            state.mdbListRatings?.takeUnless { it.isEmpty() }?.let { ratings -> RatingsRow(ratings, Modifier.padding(horizontal = 48.dp)) }
        } }
        meta.description?.takeIf { it.isNotBlank() }?.let { description ->
            item { Text(description, Modifier.padding(horizontal = 48.dp), color = colors.onBackground, maxLines = 4) }
        }
        item {
            Row(Modifier.padding(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                DetailButton(stringResource(R.string.play_manually)) { play(onPlayManually, episodes.firstOrNull()) }
                if (isSeries) {
                    val seasonWatched = episodes.isNotEmpty() && episodes.all { episodeKey(it) in marks(state) }
                    DetailButton(stringResource(if (seasonWatched) R.string.episodes_mark_season_unwatched else R.string.episodes_mark_season_watched)) {
                        vm.onEvent(if (seasonWatched) OnMarkSeasonUnwatched(shownSeason ?: 0) else OnMarkSeasonWatched(shownSeason ?: 0))
                    }
                } else {
                    DetailButton(stringResource(if (state.isMovieWatched) R.string.hero_mark_unwatched else R.string.hero_mark_watched)) { vm.toggleMovieWatched() }
                }
                DetailButton(stringResource(R.string.action_back), onClick = onBack)
            }
        }
        val companies = meta.productionCompanies.filter { it.tmdbId != null }
        val networks = meta.networks.filter { it.tmdbId != null }
        if (companies.isNotEmpty() || networks.isNotEmpty()) item {
            Box(Modifier.padding(horizontal = 48.dp)) {
                CompanyRow(companies, networks, {}, { kind, company, name -> onCompanyClick(kind, company.tmdbId, name, meta.apiType) })
            }
        }
        val cast = meta.castMembers.filter { it.tmdbId != null }
        if (cast.isNotEmpty()) item {
            CastRow(
                cast, Modifier, stringResource(R.string.detail_tab_cast), emptyList(), null, null, null, null, 0, {}, {},
                { member -> onCastClick(member.tmdbId, member.name, isCrewRole(member.character)) },
            )
        }
        if (isSeries) item {
            // The first commit's season cards (EpisodeRowContent, each labelled by SeasonCardContent): CENTER
            // picks the season, whose episodes follow; the selected card holds the season row's requester.
            val seasonCardFocused = remember { mutableStateOf(false) }
            val focusedSeason = remember { mutableStateOf(shownSeason ?: 0) }
            val seasonCard = EpisodeRowContent(
                state.seasons, shownSeason ?: -1, seasonFocus, false, FocusRequester.Default, FocusRequester.Default,
                { number: Any? -> optionsSeason = number as Int }, RoundedCornerShape(8.dp), { number: Any? -> season = number as Int },
                ClickableSurfaceDefaults.scale(1.05f),
                ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, ThemeWrapper.ColorsLocal.current.focus))),
                seasonCardFocused, focusedSeason, ThemeWrapper.ColorsLocal.current.background.value.toLong(), MaterialTheme.typography.titleSmall,
            )
            LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.seasons.size, key = { state.seasons[it] }) { index -> seasonCard(this, index, currentComposer, 0) }
            }
        }
        items(episodes, key = { it.id }) { video ->
            val key = episodeKey(video)
            val progress = state.episodeProgress[key]
            val watched = key in marks(state)
            Row(Modifier.padding(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A watched episode carries a check, one part-watched its percentage.
                val badge = when {
                    watched -> "  ✓"
                    progress != null && progress.isInProgress() -> "  ${(progress.progressPercentage * 100).toInt()}%"
                    else -> ""
                }
                DetailButton("${video.episode}. ${video.title.orEmpty()}$badge", selected = video.season == focusSeason && video.episode == focusEpisode) {
                    play(onPlay, video)
                }
                DetailButton("↺") { play(onStartOver, video) }
                DetailButton(stringResource(if (watched) R.string.hero_mark_unwatched else R.string.hero_mark_watched)) { vm.toggleEpisodeWatched(video) }
            }
        }
    }
    optionsSeason?.let { number ->
        val seasonEpisodes = meta.videos.filter { it.season == number }
        // Every action runs its event and then closes the dialog, as DetailContent's does.
        SeasonOptionsDialog(
            number,
            seasonEpisodes.isNotEmpty() && seasonEpisodes.all { episodeKey(it) in marks(state) },
            // Season 0 is never counted as an earlier season.
            state.seasons.any { it != 0 && it < number },
            { optionsSeason = null },
            { vm.onEvent(OnMarkSeasonWatched(number)); optionsSeason = null },
            { vm.onEvent(OnMarkSeasonUnwatched(number)); optionsSeason = null },
            { vm.onEvent(MarkPreviousSeasonsWatched(number)); optionsSeason = null },
        )
    }
    state.selectedTrailer?.let { selected ->
        // Named by the trailer's name, else its type, else the trailer label, as DetailContent names it.
        TrailerDialog(
            selected.name?.takeIf { it.isNotBlank() } ?: selected.type?.takeIf { it.isNotBlank() } ?: stringResource(R.string.detail_tab_trailer),
            state.trailerVideoUrl, state.trailerAudioUrl, state.isTrailerLoading, state.trailerError, vm::dismissTrailer, vm::retryTrailer,
        )
    }
}

/** The (season, episode) pairs marked watched or watched to the end. */
private fun marks(state: DetailUiState): Set<Pair<Int, Int>> =
    state.watchedEpisodes + state.episodeProgress.filterValues { it.isCompleted() }.keys

/** An episode's (season, episode); -1 for a number it lacks, which no mark carries. */
private fun episodeKey(video: Video): Pair<Int, Int> = (video.season ?: -1) to (video.episode ?: -1)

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
