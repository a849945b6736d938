/*
 * Holds the detail screen's display-mode helpers, two small string helpers, a focusable section
 * header, a full-screen backdrop, and two DetailScreen entry points. The entry points take a
 * Composer and hand a call to the DetailScreen or DetailContent composable to bridge. The mode
 * helpers share one set of MutableState holders that the caller passes in one by one. Each show
 * helper sets mode to a non-null value, fills at most one payload holder and nulls the rest.
 * resetAndRunIfPending nulls them all and may then run a deferred action. Every helper writes
 * animationComplete from the lifecycle state at the moment of the call.
 */
@file:JvmName("DetailScreenKt")

package app.ui.detail2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.state.bridge
import app.theme2.ThemeWrapper.ColorsLocal
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import theme.AppRadius
import theme.AppSpacing

// Helpers that reset the detail screen state, check crew roles, and set the
// state for each display mode.
fun resetAndRunIfPending(
    action: () -> Unit,
    pending: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    page: MutableIntState,
    animationComplete: MutableState<Boolean>
) {
    // The flag is read before the reset below sets pending to false; reading it afterwards would
    // always give false, and the action would never run.
    val actionWasPending = pending.value
    
    // Clear everything before the action runs
    mode.value = null
    // Every mode and payload holder goes to null here, so no display mode is active until a show
    // helper sets mode again.
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
    // The page goes back to 0 here, as it does in showEpisode; showHero, showCompanyOrNetwork and
    // showCollection leave it untouched.
    page.intValue = 0
    animationComplete.value = false
    pending.value = false
    
    // Execute the pending action with clean state
    if (actionWasPending) {
        // The action runs only after every holder, pending included, has been cleared. If it calls
        // a show helper or sets pending again, the reset above cannot overwrite those writes.
        action()
    }
}

/**
 * True only for the three role names Creator, Director and Writer, ignoring case and surrounding
 * whitespace: " director " gives true, while "Directors", "" and null give false.
 */
fun isCrewRole(role: String?): Boolean {
    // A null role becomes an empty string through orEmpty, so the equals checks below return false
    // instead of failing.
    val normalized = role?.trim().orEmpty()
    return normalized.equals("Creator", ignoreCase = true) ||
        normalized.equals("Director", ignoreCase = true) ||
        normalized.equals("Writer", ignoreCase = true)
}

/**
 * Switches to HERO mode and nulls every payload holder, so no company, collection or episode
 * survives from the previous mode.
 */
fun showHero(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>
) {
    // Wait for the animation only if the app is visible
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    // animationComplete is true only when the owner is RESUMED, the highest lifecycle state; in
    // STARTED or CREATED it becomes false.
    animationComplete.value = shouldDelay
    
    mode.value = CompanyDisplayMode.HERO
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
}

/**
 * Same shape as showHero, but the given id ends in companyId for a company or a network alike,
 * while networkId is nulled; id 49 leaves companyId = 49 and networkId = null.
 */
fun showCompanyOrNetwork(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    id: Int
) {
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    mode.value = CompanyDisplayMode.COMPANY_OR_NETWORK
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = id
}

/**
 * The collection argument goes into collectionName while collectionId stays null, so this mode
 * carries a name rather than a numeric id.
 */
fun showCollection(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    collection: String
) {
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    mode.value = CompanyDisplayMode.COLLECTION
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = collection
    companyId.value = null
}

/**
 * Of the show helpers, only this one resets the page and lets the caller turn the animation flag
 * off.
 */
fun showEpisode(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    page: MutableIntState,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    episode: String,
    animate: Boolean
) {
    // Both conditions must hold: animate = false gives false even when RESUMED, and animate = true
    // while only STARTED also gives false.
    val shouldDelay = animate && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    // The page returns to 0 on every call, even when the same episode id is shown again.
    page.intValue = 0
    mode.value = CompanyDisplayMode.EPISODE
    episodeId.value = episode
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
}

/** The route's DetailScreen (DetailPage.kt) as its restart lambda (ShowDetailsContent) calls it, with one `$changed` where it takes two: through [bridge]. */
fun DetailScreen(viewModel: DetailViewModel?, focusSeason: Int?, focusEpisode: Int?, heroRestoreToken: Int, heroBackdropUrl: String?, playOnLoad: Boolean, manualSelection: Boolean, onBack: () -> Unit, onReturnFocusConsumed: () -> Unit, onCastClick: (Any?, Any?, Any?) -> Unit, onCompanyClick: (Any?, Any?, Any?, Any?) -> Unit, onItemClick: (Any?, Any?, Any?) -> Unit, onPlay: DetailPlayAction, onPlayManually: DetailPlayAction, onStartOver: DetailPlayAction, composer: Composer, changed: Int) =
    bridge(composer) { DetailScreen(viewModel, focusSeason, focusEpisode, heroRestoreToken, heroBackdropUrl, playOnLoad, manualSelection, onBack, onReturnFocusConsumed, onCastClick, onCompanyClick, onItemClick, onPlay, onPlayManually, onStartOver) }

// From DetailScreen.kt, which stays out: the composables whose restart lambdas (ToggleActionLambda,
// TitleContent) call them on this class; compiled, each takes the one `$changed` those pass.
@Composable
fun SectionHeader(
    text: String,
    isExpanded: Boolean,
    focusRequester: FocusRequester,
    nextFocus: FocusRequester,
    previousFocus: FocusRequester?,
    onClick: () -> Unit,
) {
    // This remembered flag outlives recomposition and drives the text colour below, because the
    // Surface's own focused colours and border are all transparent.
    val isFocused = remember { mutableStateOf(false) }
    // With transparent containers and a transparent focused border, the only visible focus cues
    // are the 1.03 scale and the text colour. onClick fires on each focus gain as well as on a
    // press, so focusing and then pressing a header calls it twice.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusProperties {
                // Moving to the next item from this header always lands on nextFocus. The previous
                // target is overridden only when one is given; otherwise the default focus search
                // applies.
                next = nextFocus
                if (previousFocus != null) previous = previousFocus
            }
            .onFocusChanged { state ->
                isFocused.value = state.isFocused
                // Focusing a header selects it
                if (state.isFocused) onClick()
            },
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(AppSpacing.borderWidth, Color.Transparent),
                shape = RoundedCornerShape(AppRadius.tabCorner)
            )
        )
    ) {
        // The header text uses the primary colour while it is expanded or focused, and textPrimary
        // otherwise.
        Text(
            text = text,
            color = if (isExpanded || isFocused.value) ColorsLocal.current.primary else ColorsLocal.current.textPrimary
        )
    }
}

/**
 * The dark grey box is always drawn, and an image is added on top only for a non-blank url; null,
 * "" or "   " leave a plain grey fill.
 */
@Composable
fun BackdropImage(url: String?) {
    Box(modifier = Modifier.fillMaxSize().background(Color.DarkGray)) {
        if (!url.isNullOrBlank()) {
            val context = LocalContext.current
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            // The screen size is converted from dp to pixels and remembered by configuration and
            // density, so a rotation or density change recomputes it. For example, 960 dp at
            // density 2.0 gives 1920 px.
            val screenWidthPx = remember(configuration, density) {
                with(density) { configuration.screenWidthDp.dp.roundToPx() }
            }
            val screenHeightPx = remember(configuration, density) {
                with(density) { configuration.screenHeightDp.dp.roundToPx() }
            }
            // Load the image at screen size
            val request = remember(url, context, screenWidthPx, screenHeightPx) {
                // The request is rebuilt only when the url, context or pixel sizes change, so
                // recompositions reuse one request object. Its size is set to the screen in
                // pixels, so the load targets screen size rather than the source size, and the
                // crossfade is turned off.
                ImageRequest.Builder(context)
                    .data(url)
                    .crossfade(false)
                    .size(screenWidthPx, screenHeightPx)
                    .build()
            }
            // Crop fills the whole box and cuts off the overflow. TopEnd alignment keeps the
            // top-right corner in view, so a wider image loses its left side and a taller one
            // loses its bottom.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.TopEnd,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Null, empty and whitespace-only input all give null; any other value comes back trimmed, so "
 * Pilot " gives "Pilot".
 */
fun trimOrNull(value: String?): String? {
    if (value.isNullOrBlank()) return null
    // isNullOrBlank has already ruled out null, so value is used here as a non-null String.
    return value.trim()
}

/** DetailContent as its restart lambda (DetailScreenAction) calls it, under the name DetailScreen and with two `$changed` words: through [bridge]. */
fun DetailScreen(modifier: Modifier, backdropUrlOverride: String?, meta: Meta, initialEpisodeFocusRequest: DetailReturnEpisodeFocusRequest?, onReturnFocusConsumed: () -> Unit, focusedEpisodeIdBySeason: Map<Int, String>, focusResetKey: Int, seasons: List<Int>, selectedSeason: Int, episodes: List<Video>, isInLibrary: Boolean, librarySourceMode: LibrarySourceMode, nextToWatch: NextToWatch?, episodeProgress: Map<Pair<Int, Int>, WatchProgress>, watchedEpisodes: Set<Pair<Int, Int>>, pendingWatchedEpisodes: Set<Pair<Int, Int>>, blurUnwatchedEpisodes: Boolean, episodeOptionsOverlayStyle: EpisodeOptionsOverlayStyle, isMovieWatched: Boolean, homeImdbRatingsVisibility: HomeImdbRatingsVisibility, detailImdbRatingsVisibility: DetailImdbRatingsVisibility, isLibraryActionLoading: Boolean, isWatchedActionLoading: Boolean, moreLikeThis: List<Meta>, moreLikeThisSource: MoreLikeThisSource?, focusedEpisodeIndex: Int, collectionItems: List<Meta>, collectionName: String?, similarContent: List<Meta>, isSimilarContentLoading: Boolean, onSimilarContentClick: (Meta) -> Unit, similarContentRatings: Map<String, String>, episodeImdbRatings: Map<Pair<Int, Int>, Double>, showImdbRating: Boolean, imdbRating: String?, mdbListRatings: MDBListRatings?, isMdbListEnabled: Boolean, heroRating: Float?, comments: List<TraktCommentReview>, commentsPage: Int, commentsTotalPages: Int, isCommentsLoading: Boolean, isLoadingMoreComments: Boolean, commentsError: String?, scrollToComments: Boolean, commentsScope: CommentsScope, commentsEpisode: Video?, selectedComment: TraktCommentReview?, onSeasonSelected: (Int) -> Unit, onEpisodeClick: (Video) -> Unit, onEpisodeResume: (Video) -> Unit, onEpisodeStartOver: (Video) -> Unit, onMovieClick: (Meta) -> Unit, onMovieResume: (Meta) -> Unit, onMovieStartOver: (Meta) -> Unit, isPlayLoading: Boolean, onHeroFocused: () -> Unit, onLibraryClick: () -> Unit, onWatchedClick: () -> Unit, onRateClick: () -> Unit, onEpisodeLongClick: (Video) -> Unit, onMarkSeasonWatched: (Int) -> Unit, onMarkSeasonUnwatched: (Int) -> Unit, onEpisodeWatchedToggle: (Video) -> Unit, onMarkEarlierSeasonsWatched: (Int) -> Unit, isSeasonWatched: (Int) -> Boolean, trailerVideoUrl: String?, trailerAudioUrl: String?, isTrailerPlaying: Boolean, isTrailerMuted: Boolean, isTrailerPaused: Boolean, showRatingButton: Boolean, showTrailerButton: Boolean, showTrailerDialog: Boolean, isTrailerDialogLoading: Boolean, trailerDialogVideoUrl: String?, trailerDialogAudioUrl: String?, trailerDialogError: String?, selectedTrailer: MetaTrailer?, trailerSeekToken: Int, trailerSeekPositionMs: Long, onTrailerProgress: (Long, Long, Boolean) -> Unit, onTrailerSizeChanged: (Int, Int) -> Unit, onTrailerEnded: () -> Unit, onRatingsClick: () -> Unit, onTrailerClick: (MetaTrailer) -> Unit, onTrailerDialogDismiss: () -> Unit, onTrailerDialogRetry: () -> Unit, onRetryComments: () -> Unit, onLoadMoreComments: () -> Unit, onCommentFocused: (TraktCommentReview) -> Unit, onCommentClick: (TraktCommentReview) -> Unit, onCommentLongClick: (TraktCommentReview) -> Unit, onPreviousComment: () -> Unit, onNextComment: () -> Unit, onDismissComment: () -> Unit, commentTextScale: Int, heroTopPadding: Int, selectedTrailerIndex: Int, onMoreTrailersClick: () -> Unit, onCastMemberClick: (MetaCastMember, Int, Int) -> Unit, onOpenDetail: (String, String, Int, Int) -> Unit, onMoreLikeThisClick: (Meta, Int, Int) -> Unit, onMoreLikeThisFocused: (Meta) -> Unit, composer: Composer, changed: Int, changed1: Int) =
    bridge(composer) { DetailContent(modifier, backdropUrlOverride, meta, initialEpisodeFocusRequest, onReturnFocusConsumed, focusedEpisodeIdBySeason, focusResetKey, seasons, selectedSeason, episodes, isInLibrary, librarySourceMode, nextToWatch, episodeProgress, watchedEpisodes, pendingWatchedEpisodes, blurUnwatchedEpisodes, episodeOptionsOverlayStyle, isMovieWatched, homeImdbRatingsVisibility, detailImdbRatingsVisibility, isLibraryActionLoading, isWatchedActionLoading, moreLikeThis, moreLikeThisSource, focusedEpisodeIndex, collectionItems, collectionName, similarContent, isSimilarContentLoading, onSimilarContentClick, similarContentRatings, episodeImdbRatings, showImdbRating, imdbRating, mdbListRatings, isMdbListEnabled, heroRating, comments, commentsPage, commentsTotalPages, isCommentsLoading, isLoadingMoreComments, commentsError, scrollToComments, commentsScope, commentsEpisode, selectedComment, onSeasonSelected, onEpisodeClick, onEpisodeResume, onEpisodeStartOver, onMovieClick, onMovieResume, onMovieStartOver, isPlayLoading, onHeroFocused, onLibraryClick, onWatchedClick, onRateClick, onEpisodeLongClick, onMarkSeasonWatched, onMarkSeasonUnwatched, onEpisodeWatchedToggle, onMarkEarlierSeasonsWatched, isSeasonWatched, trailerVideoUrl, trailerAudioUrl, isTrailerPlaying, isTrailerMuted, isTrailerPaused, showRatingButton, showTrailerButton, showTrailerDialog, isTrailerDialogLoading, trailerDialogVideoUrl, trailerDialogAudioUrl, trailerDialogError, selectedTrailer, trailerSeekToken, trailerSeekPositionMs, onTrailerProgress, onTrailerSizeChanged, onTrailerEnded, onRatingsClick, onTrailerClick, onTrailerDialogDismiss, onTrailerDialogRetry, onRetryComments, onLoadMoreComments, onCommentFocused, onCommentClick, onCommentLongClick, onPreviousComment, onNextComment, onDismissComment, commentTextScale, heroTopPadding, selectedTrailerIndex, onMoreTrailersClick, onCastMemberClick, onOpenDetail, onMoreLikeThisClick, onMoreLikeThisFocused) }
