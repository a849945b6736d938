package app.ui.detail2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.library3.PosterOptionsContent
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video

/** What the play actions take: (videoId, apiType, metaId, name, poster, backdrop, logo, season, episode, episodeTitle, genres, year, runtime, contentLanguage). */
typealias DetailPlayAction = (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit

/**
 * The title detail page as the navigation graph calls it: the view model's state drawn by the first
 * commit's DetailContent (DetailContent.kt; its sections, DetailSections.kt: the hero, ratings,
 * company and cast rows, Trakt's comments, the watched marks, the seasons and episodes), with the
 * page's loading, error and last message around it.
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
        when {
            meta == null && state.isLoading -> Text("…", Modifier.padding(48.dp), color = colors.onBackground)
            meta == null -> Column(Modifier.padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(state.error.orEmpty(), color = colors.onBackground)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    DetailButton(stringResource(R.string.action_retry)) { vm.load() }
                    DetailButton(stringResource(R.string.action_back), onClick = onBack)
                }
            }
            else -> DetailBody(vm, meta, state, focusSeason, focusEpisode, heroRestoreToken, heroBackdropUrl, playOnLoad, manualSelection, onBack, onReturnFocusConsumed,
                onCastClick, onCompanyClick, onItemClick, onPlay, onPlayManually, onStartOver)
        }
        // The last message (the library toggle's) at the page's foot, right of the hero's buttons and backed by the page's
        // colour so a backdrop or row under it leaves it readable; an error in the theme's error colour.
        state.message?.let { message ->
            Text(message, Modifier.align(Alignment.BottomEnd).padding(48.dp, 24.dp).background(colors.background).padding(12.dp, 6.dp), color = if (state.isMessageError) ThemeWrapper.ColorsLocal.current.error else colors.onBackground)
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
    // The season whose episodes show: the view model's pick, which a card or the player's return changes (OnSeasonSelected).
    val shownSeason = state.selectedSeason
    val episodes = meta.videos.filter { it.season == shownSeason }.sortedBy { it.episode }
    val play = { action: DetailPlayAction, video: Video? -> playVideo(action, meta, video) }
    val marks = marks(state)
    // Play on load, once: the returned-to (or first) episode of a series, else the movie itself, straight to its
    // stream or, with manual selection, through the source picker (the first commit's PlayActionLambda).
    val started = remember { mutableStateOf(false) }
    val playBusy = remember { mutableStateOf(false) }
    val stateHolder = remember { mutableStateOf(state) }.apply { value = state }
    LaunchedEffect(meta.id) {
        val video = meta.videos.firstOrNull { it.season == focusSeason && it.episode == focusEpisode } ?: episodes.firstOrNull()
        PlayActionLambda(
            playOnLoad, started, false, playBusy, video, !manualSelection,
            { play(onPlay, it) }, { play(onPlayManually, it) }, { play(onPlay, null) }, meta, { play(onPlayManually, null) }, stateHolder,
        )(this)
    }
    val seasonWatched = { number: Int -> meta.videos.filter { it.season == number }.let { list -> list.isNotEmpty() && list.all { episodeKey(it) in marks } } }
    val comment = state.selectedTraktComment
    // The opened comment's last step (-1 previous, 1 next, 0 closed), set by the first commit's CounterStepAction before it sends the event.
    val commentStep = remember { mutableIntStateOf(0) }
    val trailer = state.selectedTrailer
    CompositionLocalProvider(LocalDetailRouteActions provides DetailRouteActions({ play(onPlayManually, it) }, onBack, vm::openLists)) {
        DetailContent(
            Modifier, heroBackdropUrl, meta,
            focusSeason?.let { DetailReturnEpisodeFocusRequest(it, focusEpisode) }, onReturnFocusConsumed,
            emptyMap(), heroRestoreToken, state.seasons, shownSeason ?: -1, episodes,
            state.isInLibrary, LibrarySourceMode.LOCAL, null, state.episodeProgress, state.watchedEpisodes, emptySet(), false,
            state.episodeOptionsOverlayStyle, state.isMovieWatched, state.homeImdbRatingsVisibility, state.detailImdbRatingsVisibility,
            state.isLibraryUpdating, false, emptyList(), null, 0, state.collectionItems, state.collectionName, emptyList(), false, {}, emptyMap(),
            state.ratings, false, null, state.mdbListRatings, state.mdbListRatings != null, null,
            state.traktComments, state.traktCommentsPage, state.traktCommentsPageCount, state.isTraktCommentsLoading, state.isLoadingMoreTraktComments,
            state.traktCommentsError, false, CommentsScope.TITLE, null, comment,
            { vm.onEvent(OnSeasonSelected(it)) }, { play(onPlay, it) }, { play(onPlay, it) }, { play(onStartOver, it) },
            { play(onPlay, null) }, { play(onPlay, null) }, { play(onStartOver, null) }, false, {},
            vm::toggleLibrary, vm::toggleMovieWatched, {}, {},
            { vm.onEvent(OnMarkSeasonWatched(it)) }, { vm.onEvent(OnMarkSeasonUnwatched(it)) }, vm::toggleEpisodeWatched,
            { vm.onEvent(MarkPreviousSeasonsWatched(it)) }, seasonWatched,
            // The backdrop plays no trailer here; the trailer button's dialog does.
            null, null, false, false, false, false, state.showTrailerButton,
            trailer != null, state.isTrailerLoading, state.trailerVideoUrl, state.trailerAudioUrl, state.trailerError, trailer, 0, 0L,
            { _, _, _ -> }, { _, _ -> }, {}, {}, vm::onTrailerClick, vm::dismissTrailer, vm::retryTrailer,
            vm::retryComments, vm::loadMoreComments, {}, { vm.onEvent(OnCommentSelected(it)) }, {}, { CounterStepAction(vm, commentStep, 0)() }, { CounterStepAction(vm, commentStep, 1)() }, { CounterStepAction(vm, commentStep, 2)() },
            100, 0, 0, {},
            { member, _, _ -> onCastClick(member.tmdbId, member.name, isCrewRole(member.character)) },
            { kind, name, id, _ -> onCompanyClick(kind, id, name, meta.apiType) },
            // A title card on the page (the collection's) opens that title's page.
            { item, _, _ -> onItemClick(item.id, item.apiType, null) }, {},
        )
    }
    // The list picker the held library button opens (PosterDialogs', as a held card's library action opens it).
    PosterOptionsContent(vm.posterOptions.uiState.collectAsState().value, vm.posterOptions) { _, _, _ -> }
}

/** The (season, episode) pairs marked watched or watched to the end. */
private fun marks(state: DetailUiState): Set<Pair<Int, Int>> =
    state.watchedEpisodes + state.episodeProgress.filterValues { it.isCompleted() }.keys

/** An episode's (season, episode); -1 for a number it lacks, which no mark carries. */
private fun episodeKey(video: Video): Pair<Int, Int> = (video.season ?: -1) to (video.episode ?: -1)

/**
 * Hands [video] (or, with none, the movie itself by its id) to [action] in the play actions' order, through the
 * first commit's VideoSelectionHandler; its two slots after the episode's title carry what the route reads there,
 * the title's genres and year.
 */
private fun playVideo(action: DetailPlayAction, meta: Meta, video: Video?) {
    val genres = meta.genres.joinToString(", ").ifEmpty { null }
    if (video != null) VideoSelectionHandler(action, meta, genres, meta.releaseInfo, 1)(video) else VideoSelectionHandler(action, meta, genres, meta.releaseInfo, 0)(meta.id)
}
