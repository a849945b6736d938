package app.ui.detail2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import app.profile.lock.ProfileIndexChecker
import app.theme2.ThemeWrapper
import app.ui.components.RatingsRow
import app.ui8.DefaultPosterCardStyle
import app.ui8.PosterCard
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import settings.LocalCardDepthStyle
import java.util.Locale

// What DetailContent calls that the first commit holds nowhere: its sections, backdrop and the small
// types of its focus and tab state, written with the members DetailContent reads.

/** The sections under the page's tab row; CAST, the one this page fills, first as DetailContent picks it. */
enum class DetailTabType { CAST, RATINGS, MORE_LIKE_THIS, SIMILAR_CONTENT, TRAILER, COLLECTION }

class DetailTab(val type: DetailTabType, val label: String, val focusRequester: FocusRequester)

/** Where focus goes back to after the player: an episode the player returned to. */
enum class RestoreFocusTarget { EPISODE }

/** Whether the comments listed are the title's or an episode's (DetailContent names it CommentsScope, the Java restart lambdas DetailContentType). */
enum class DetailContentType { TITLE, EPISODE }

/** Who recommends the "more like this" titles: the settings' source (data/local), under the name the page uses. */
typealias MoreLikeThisSource = com.teltavan.tv.data.local.LocalProfile

/** The page's focus bookkeeping; DetailContent hands it on to its sections. */
class DetailFocusTracker

/** An episode restore in progress, for the episodes' first focus. */
class EpisodeFocusState(val restoring: Boolean)

/** The episode Play resumes: pickVideo's order (next to watch, the default video, the first). */
fun resolveResumeEpisode(meta: Meta, nextToWatch: NextToWatch?, episodes: List<Video>): Video? = pickVideo(meta, nextToWatch, episodes)

/** The route's own actions DetailContent's parameters carry no slot for: play through the source picker, back, and the lists (the hero's library button held). */
class DetailRouteActions(val onPlayManually: (Video?) -> Unit, val onBack: () -> Unit, val onLibraryLongPress: () -> Unit = {})

val LocalDetailRouteActions = compositionLocalOf { DetailRouteActions({}, {}) }

/** The backdrop (the route's override over the title's own) faded into the page by DetailContent's scrims. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DetailBackdrop(
    backdrop: ImageRequest,
    overrideBackdrop: ImageRequest?,
    trailerVideoUrl: String?,
    trailerAudioUrl: String?,
    isTrailerPlaying: Boolean,
    isTrailerMuted: Boolean,
    isTrailerPaused: Boolean,
    trailerSeekToken: Int,
    trailerSeekPositionMs: Long,
    onTrailerProgress: (Long, Long, Boolean) -> Unit,
    onTrailerSizeChanged: (Int, Int) -> Unit,
    onTrailerEnded: () -> Unit,
    isAtTop: Boolean,
    horizontalScrim: ImageBitmap,
    verticalScrim: ImageBitmap,
) {
    // Scrolled past the hero, the backdrop dims under the lists.
    Box(Modifier.fillMaxSize().alpha(if (isAtTop) 1f else 0.3f)) {
        AsyncImage(backdrop, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (overrideBackdrop != null) AsyncImage(overrideBackdrop, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Image(horizontalScrim, null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        Image(verticalScrim, null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
    }
}

/**
 * The page's sections in DetailContent's list: the first commit's hero (MediaDetailsKt: logo or
 * name, meta line, Play, library) with MDBList's ratings, the description, the page's buttons, the
 * company and cast rows, the TMDB collection's other movies, Trakt's comments, and for a series its season cards and episodes.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.detailSections(
    isSeries: Boolean,
    seasons: List<Int>,
    meta: Meta,
    selectedSeason: Int,
    hasTabs: Boolean,
    showTabRow: Boolean,
    hideCollectionTab: Boolean,
    collectionItems: List<Meta>,
    scrollToComments: Boolean,
    isSeriesLike: Boolean,
    focusTracker: DetailFocusTracker,
    isPlayLoading: Boolean,
    nextToWatch: NextToWatch?,
    showPlayOptionsDialog: MutableState<Boolean>,
    showStandardRatings: Boolean,
    heroRating: Float?,
    showTrailerButton: Boolean,
    trailerVideoUrl: String?,
    heroTopPadding: Int,
    firstEpisode: Video?,
    onPlayClick: () -> Unit,
    isInLibrary: Boolean,
    onLibraryClick: () -> Unit,
    onWatchedClick: () -> Unit,
    isLibraryActionLoading: Boolean,
    isWatchedActionLoading: Boolean,
    onRateClick: () -> Unit,
    onRatingsClick: () -> Unit,
    showRatingButton: Boolean,
    mdbListRatings: MDBListRatings?,
    isMovieWatched: Boolean,
    isTrailerPlaying: Boolean,
    playButtonFocusRequester: FocusRequester,
    listState: LazyListState,
    scope: CoroutineScope,
    initialFocusApplied: MutableState<Boolean>,
    restoreFocusTarget: MutableState<RestoreFocusTarget?>,
    hasScrolledToEpisodes: MutableState<Boolean>,
    lastFocusedEpisodeId: MutableState<String?>,
    restoreSectionKey: MutableState<String?>,
    restoreRowKey: MutableState<String?>,
    restoreItemKey: MutableState<String?>,
    pendingHeroFocus: MutableState<Boolean>,
    pendingTabFocus: MutableState<Boolean>,
    lifecycleResumeCount: MutableIntState,
    isReturningFromPlayer: MutableState<Boolean>,
    onReturnFocusConsumed: () -> Unit,
    onHeroFocused: () -> Unit,
    showDescriptionDialog: MutableState<Boolean>,
    onOpenDetail: (String, String, Int, Int) -> Unit,
    savedTabIndex: MutableIntState,
    episodeFocusState: EpisodeFocusState,
    onSeasonSelected: (Int) -> Unit,
    seasonSelectorFocusRequester: FocusRequester,
    targetEpisodeFocusRequester: FocusRequester?,
    seasonOptionsSeason: MutableState<Int?>,
    isSeasonWatched: (Int) -> Boolean,
    focusedEpisodeIdBySeason: Map<Int, String>,
    defaultVideo: Video?,
    episodes: List<Video>,
    episodeProgress: Map<Pair<Int, Int>, WatchProgress>,
    episodeRatings: Map<Pair<Int, Int>, Double>,
    watchedEpisodes: Set<Pair<Int, Int>>,
    pendingWatchedEpisodes: Set<Pair<Int, Int>>,
    blurUnwatchedEpisodes: Boolean,
    episodeOptionsOverlayStyle: EpisodeOptionsOverlayStyle,
    focusedEpisodeIndex: Int,
    onEpisodeSelected: (Video) -> Unit,
    onEpisodeResumeSelected: (Video) -> Unit,
    lifecycleOwner: LifecycleOwner,
    onEpisodeStartOver: (Video) -> Unit,
    onEpisodeLongClick: (Video) -> Unit,
    onMarkSeasonWatched: (Int) -> Unit,
    onMarkSeasonUnwatched: (Int) -> Unit,
    onCommentSelected: (TraktCommentReview) -> Unit,
    onEpisodeWatchedToggle: (Video) -> Unit,
    tabRowFocusRequester: FocusRequester?,
    episodeFocusRequesters: MutableMap<String, FocusRequester>,
    tabFocusRestored: MutableState<Boolean>,
    tabs: List<DetailTab>,
    ratingsHeaderFocusRequester: FocusRequester,
    selectedTab: MutableState<DetailTabType>,
    castLabel: String,
    castTabFocusRequester: FocusRequester,
    hasEpisodes: Boolean,
    activeCommentsFocusRequester: FocusRequester,
    castWithoutCrew: List<MetaCastMember>,
    crewMembers: List<MetaCastMember>,
    castContentFocusRequester: FocusRequester,
    onCastMemberClick: (MetaCastMember, Int, Int) -> Unit,
    moreLikeThisTabFocusRequester: FocusRequester,
    moreLikeThis: List<Meta>,
    moreLikeThisAttribution: String?,
    moreLikeThisContentFocusRequester: FocusRequester,
    onMoreLikeThisClick: (Meta, Int, Int) -> Unit,
    onMoreLikeThisFocused: (Meta) -> Unit,
    similarContentRatings: Map<String, String>,
    similarContent: List<Meta>,
    isSimilarContentLoading: Boolean,
    similarContentTabFocusRequester: FocusRequester,
    similarContentFocusRequester: FocusRequester,
    onSimilarContentClick: (Meta) -> Unit,
    trailerTabFocusRequester: FocusRequester,
    trailerContentFocusRequester: FocusRequester,
    selectedTrailerIndex: Int,
    selectedTrailer: MetaTrailer?,
    onMoreTrailersClick: () -> Unit,
    onTrailerClick: (MetaTrailer) -> Unit,
    collectionTabFocusRequester: FocusRequester,
    collectionContentFocusRequester: FocusRequester,
    ratingsLabel: String,
    ratingsTabFocusRequester: FocusRequester,
    showImdbRating: Boolean,
    imdbRating: String?,
    ratingsContentFocusRequester: FocusRequester,
    collectionName: String?,
    collectionsTitle: String,
    comments: List<TraktCommentReview>,
    commentsScope: CommentsScope,
    commentsFocusRequester: FocusRequester,
    episodeCommentsFocusRequester: FocusRequester,
    commentsEpisode: Video?,
    isCommentsLoading: Boolean,
    isLoadingMoreComments: Boolean,
    hasMoreCommentPages: Boolean,
    commentsError: String?,
    contentFocusRequester: FocusRequester,
    commentsScrollRequest: MutableIntState,
    onRetryComments: () -> Unit,
    onLoadMoreComments: () -> Unit,
    onCommentFocused: (TraktCommentReview) -> Unit,
    onCommentClick: (TraktCommentReview) -> Unit,
    onCommentLongClick: (TraktCommentReview) -> Unit,
) {
    val trailer = meta.trailers.firstOrNull { !it.ytId.isNullOrBlank() }
    item {
        val route = LocalDetailRouteActions.current
        // Play takes focus once the page shows, and again on each return from the player, but not
        // over a return to an episode; two frames on, once the list has placed it.
        LaunchedEffect(meta.id, lifecycleResumeCount.intValue) {
            if (restoreFocusTarget.value == RestoreFocusTarget.EPISODE) return@LaunchedEffect
            ProfileIndexChecker(listOf(playButtonFocusRequester), 0)(this)
            initialFocusApplied.value = true
        }
        Column {
            HeroSection(
                meta, firstEpisode, null, onPlayClick,
                // The trailer button, for the first trailer with a YouTube id, as the trailer settings show it.
                trailer?.takeIf { showTrailerButton }?.let { { onTrailerClick(it) } },
                isInLibrary, onLibraryClick, route.onLibraryLongPress, isMovieWatched, false, onWatchedClick, false, null,
                mdbListRatings != null, mdbListRatings, false, null, false, false, playButtonFocusRequester, 0, null,
                { route.onPlayManually(firstEpisode) }, null, null,
            )
            // MDBList's ratings under the hero, as HeroContent draws them (the hero's meta line then leaves out IMDb's own).
            mdbListRatings?.takeUnless { it.isEmpty() }?.let { ratings -> RatingsRow(ratings, Modifier.padding(horizontal = 48.dp)) }
        }
    }
    meta.description?.takeIf { it.isNotBlank() }?.let { description ->
        item { Text(description, Modifier.padding(horizontal = 48.dp), color = MaterialTheme.colorScheme.onBackground, maxLines = 4) }
    }
    item {
        val route = LocalDetailRouteActions.current
        Row(Modifier.padding(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DetailButton(stringResource(R.string.play_manually)) { route.onPlayManually(firstEpisode) }
            if (isSeries) {
                val seasonWatched = isSeasonWatched(selectedSeason)
                DetailButton(stringResource(if (seasonWatched) R.string.episodes_mark_season_unwatched else R.string.episodes_mark_season_watched)) {
                    if (seasonWatched) onMarkSeasonUnwatched(selectedSeason) else onMarkSeasonWatched(selectedSeason)
                }
            } else {
                DetailButton(stringResource(if (isMovieWatched) R.string.hero_mark_unwatched else R.string.hero_mark_watched), onClick = onWatchedClick)
            }
            DetailButton(stringResource(R.string.action_back), onClick = route.onBack)
        }
    }
    val companies = meta.productionCompanies.filter { it.tmdbId != null }
    val networks = meta.networks.filter { it.tmdbId != null }
    if (companies.isNotEmpty() || networks.isNotEmpty()) item {
        Box(Modifier.padding(horizontal = 48.dp)) {
            CompanyRow(companies, networks, {}, { kind, company, name -> onOpenDetail(kind, name, company.tmdbId ?: 0, 0) })
        }
    }
    // Only members TMDB knows open a page.
    val cast = (crewMembers + castWithoutCrew).filter { it.tmdbId != null }
    if (cast.isNotEmpty()) item {
        CastRow(cast, Modifier, castLabel, emptyList(), null, null, null, null, 0, {}, {}, { member -> onCastMemberClick(member, cast.indexOf(member), 0) })
    }
    // The other movies of the title's TMDB collection, under its name; a card opens that movie's page.
    if (collectionItems.isNotEmpty()) item {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.padding(horizontal = 48.dp)) { SectionTitle(collectionName ?: collectionsTitle) }
            LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                itemsIndexed(collectionItems, key = { _, item -> item.id }) { index, item ->
                    val preview = MetaPreview(item.id, item.type, item.apiType, item.name, item.poster, releaseInfo = item.releaseInfo)
                    PosterCard(preview, PosterCardStyle(112f, 168f, 8f, DefaultPosterCardStyle.focusedBorderWidth.value, DefaultPosterCardStyle.focusedScale), onClick = {
                        onMoreLikeThisClick(item, index, 0)
                    })
                }
            }
        }
    }
    // Trakt's comments on the title, each card opening the whole comment; Trakt's failure says so, with Retry.
    if (comments.isNotEmpty() || commentsError != null) item {
        val colors = MaterialTheme.colorScheme
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.trakt_comments_title), Modifier.padding(horizontal = 48.dp), color = colors.onBackground, style = MaterialTheme.typography.titleSmall)
            commentsError?.let {
                Row(Modifier.padding(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(it, color = ThemeWrapper.ColorsLocal.current.error)
                    DetailButton(stringResource(R.string.action_retry), onClick = onRetryComments)
                }
            }
            // The footer's CENTER hands focus on to the first comment its page adds (the footer leaves the row after the last page).
            val focusAfter = remember { mutableStateOf<Long?>(null) }
            val firstAdded = remember { FocusRequester() }
            LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(comments, key = { _, comment -> comment.id }) { index, comment ->
                    val rating = comment.rating?.let { "  ★ $it" }.orEmpty()
                    val added = index > 0 && comments[index - 1].id == focusAfter.value
                    DetailButton("${comment.authorDisplayName}$rating\n${comment.comment}", Modifier.width(280.dp).then(if (added) Modifier.focusRequester(firstAdded) else Modifier)) { onCommentSelected(comment) }
                    if (added) LaunchedEffect(comment.id) {
                        ProfileIndexChecker(listOf(firstAdded), 0)(this)
                        focusAfter.value = null
                    }
                }
                // The row's footer while Trakt has more pages: CENTER adds the next page's comments before it.
                if (comments.isNotEmpty() && (hasMoreCommentPages || isLoadingMoreComments)) item(key = "more") {
                    DetailButton(if (isLoadingMoreComments) "…" else "›") {
                        focusAfter.value = comments.last().id
                        onLoadMoreComments()
                    }
                }
            }
        }
    }
    if (isSeries && seasons.isNotEmpty()) item {
        // The first commit's season cards (EpisodeRowContent, each labelled by SeasonCardContent): CENTER
        // picks the season, whose episodes follow; MENU or a held select opens its options.
        val seasonCardFocused = remember { mutableStateOf(false) }
        val focusedSeason = remember { mutableStateOf(selectedSeason) }
        val seasonCard = EpisodeRowContent(
            seasons, selectedSeason, seasonSelectorFocusRequester, false, FocusRequester.Default, FocusRequester.Default,
            { number: Any? -> seasonOptionsSeason.value = number as Int }, RoundedCornerShape(8.dp), { number: Any? -> onSeasonSelected(number as Int) },
            ClickableSurfaceDefaults.scale(1.05f),
            ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, ThemeWrapper.ColorsLocal.current.focus))),
            seasonCardFocused, focusedSeason, ThemeWrapper.ColorsLocal.current.textSecondary.value.toLong(), MaterialTheme.typography.titleSmall,
        )
        LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(seasons.size, key = { seasons[it] }) { index -> seasonCard(this, index, currentComposer, 0) }
        }
    }
    if (isSeries) items(episodes, key = { it.id }) { video ->
        val key = (video.season ?: -1) to (video.episode ?: -1)
        val progress = episodeProgress[key]
        val watched = key in watchedEpisodes || progress?.isCompleted() == true
        Row(Modifier.padding(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val requester = episodeFocusRequesters[video.id]
            // Back from the player, focus lands on the episode played (DetailContent's episode restore).
            if (requester != null) LaunchedEffect(video.id, lifecycleResumeCount.intValue) {
                if (restoreFocusTarget.value == RestoreFocusTarget.EPISODE && video.id == lastFocusedEpisodeId.value) {
                    ProfileIndexChecker(listOf(requester), 0)(this)
                }
            }
            EpisodeCard(
                video, progress, watched, blurUnwatchedEpisodes,
                if (requester != null) Modifier.focusRequester(requester) else Modifier,
                selected = video.id == lastFocusedEpisodeId.value,
            ) { onEpisodeSelected(video) }
            DetailButton("↺") { onEpisodeStartOver(video) }
            DetailButton(stringResource(if (watched) R.string.hero_mark_unwatched else R.string.hero_mark_watched)) { onEpisodeWatchedToggle(video) }
        }
    }
}

/**
 * An episode's card, drawn by the first commit's EpisodeCardContent in a focusable frame: its still, label,
 * title, overview and meta row; a watched episode carries the check, one part-watched its bar and percentage,
 * an unseen one the dashed ring; with unwatched episodes hidden their still is veiled.
 */
@Composable
private fun EpisodeCard(video: Video, progress: WatchProgress?, watched: Boolean, hideUnwatched: Boolean, modifier: Modifier, selected: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    val typography = MaterialTheme.typography
    val focusColor = ThemeWrapper.ColorsLocal.current.focus
    val shape = RoundedCornerShape(8.dp)
    val focused = remember { mutableStateOf(false) }
    val veiled = remember { mutableStateOf(false) }.apply { value = hideUnwatched && !watched }
    val inProgress = !watched && progress != null && progress.isInProgress()
    val percentage = progress?.progressPercentage ?: 0f
    val image = remember(video.thumbnail) { ImageRequest.Builder(context).data(video.thumbnail).build() }
    val meta = typography.labelSmall.copy(color = Color.White)
    Column(
        modifier.onFocusChanged { focused.value = it.isFocused }
            .border(2.dp, if (focused.value || selected) focusColor else Color.Transparent, shape)
            .clickable(onClick = onClick),
    ) {
        EpisodeCardContent(
            EpisodeCardDimensions(), shape, LocalCardDepthStyle.current, MaterialTheme.colorScheme.surfaceVariant, video, context,
            image, inProgress, percentage, focusColor, watched, false, RoundedCornerShape(4.dp), !watched && !inProgress,
            Color.White.copy(alpha = 0.7f), veiled, Color.Black.copy(alpha = 0.6f), false, typography.titleSmall, Color.White,
            video.overview.orEmpty(), meta.copy(color = Color.White.copy(alpha = 0.8f)), video.runtime?.let { "$it min" },
            video.rating?.let { String.format(Locale.US, "%.1f", it) }, if (inProgress) "${(percentage * 100).toInt()}%" else "",
            "E${video.episode}", meta, focused, meta, Color.White, meta, Color.White.copy(alpha = 0.3f), "",
        )
    }
}

@Composable
internal fun DetailButton(text: String, modifier: Modifier = Modifier, selected: Boolean = false, onClick: () -> Unit) {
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
    ) { Text(text, color = colors.onSurfaceVariant, maxLines = 4) }
}
