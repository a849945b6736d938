package app.ui.detail2

// DetailContent (and pickVideo, its resume pick) moved here from DetailScreen.kt, so the title page
// builds on it while that file's pieces of another version (SectionHeader, TabRow, BackdropWithFade,
// DetailListsScreen) stay out.

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper.ColorsLocal
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.components.DescriptionDialog
import app.ui.components.PlayOptionsDialog
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.WatchProgress

/**
 * Picks the video in this order: the watch entry's next video id, then its season and episode
 * (only when the id matched nothing), then the default video unless it is marked unavailable, then
 * the first item of list.
 */
fun pickVideo(meta: Meta, watch: NextToWatch?, list: List<Video>): Video? {
    // Non-series content with no videos gets null, while a series with no videos still falls
    // through to list.firstOrNull().
    if (meta.type != ContentType.SERIES && meta.videos.isEmpty()) return null
    val fromWatch = watch?.nextVideoId?.let { id -> meta.videos.firstOrNull { it.id == id } }
    val fromSeason = if (fromWatch == null && watch != null && watch.nextSeason != null && watch.nextEpisode != null) {
        meta.videos.firstOrNull { video ->
            video.season == watch.nextSeason && video.episode == watch.nextEpisode
        }
    } else null
    val defaultVideoId = meta.behaviorHints?.defaultVideoId
    // A null available flag counts as available, so only an explicit false skips the default
    // video.
    val fromDefault = meta.videos.firstOrNull { it.id == defaultVideoId && it.available != false }
    return fromWatch ?: fromSeason ?: fromDefault ?: list.firstOrNull()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailContent(
    modifier: Modifier,
    backdropUrlOverride: String?,
    meta: Meta,
    initialEpisodeFocusRequest: DetailReturnEpisodeFocusRequest?,
    onReturnFocusConsumed: () -> Unit,
    focusedEpisodeIdBySeason: Map<Int, String>,
    focusResetKey: Int,
    seasons: List<Int>,
    selectedSeason: Int,
    episodes: List<Video>,
    isInLibrary: Boolean,
    librarySourceMode: LibrarySourceMode,
    nextToWatch: NextToWatch?,
    episodeProgress: Map<Pair<Int, Int>, WatchProgress>,
    watchedEpisodes: Set<Pair<Int, Int>>,
    pendingWatchedEpisodes: Set<Pair<Int, Int>>,
    blurUnwatchedEpisodes: Boolean,
    episodeOptionsOverlayStyle: EpisodeOptionsOverlayStyle,
    isMovieWatched: Boolean,
    homeImdbRatingsVisibility: HomeImdbRatingsVisibility,
    detailImdbRatingsVisibility: DetailImdbRatingsVisibility,
    isLibraryActionLoading: Boolean,
    isWatchedActionLoading: Boolean,
    moreLikeThis: List<Meta>,
    moreLikeThisSource: MoreLikeThisSource?,
    focusedEpisodeIndex: Int,
    collectionItems: List<Meta>,
    collectionName: String?,
    similarContent: List<Meta>,
    isSimilarContentLoading: Boolean,
    onSimilarContentClick: (Meta) -> Unit,
    similarContentRatings: Map<String, String>,
    episodeImdbRatings: Map<Pair<Int, Int>, Double>,
    showImdbRating: Boolean,
    imdbRating: String?,
    mdbListRatings: MDBListRatings?,
    isMdbListEnabled: Boolean,
    heroRating: Float?,
    comments: List<TraktCommentReview>,
    commentsPage: Int,
    commentsTotalPages: Int,
    isCommentsLoading: Boolean,
    isLoadingMoreComments: Boolean,
    commentsError: String?,
    scrollToComments: Boolean,
    commentsScope: CommentsScope,
    commentsEpisode: Video?,
    selectedComment: TraktCommentReview?,
    onSeasonSelected: (Int) -> Unit,
    onEpisodeClick: (Video) -> Unit,
    onEpisodeResume: (Video) -> Unit,
    onEpisodeStartOver: (Video) -> Unit,
    onMovieClick: (Meta) -> Unit,
    onMovieResume: (Meta) -> Unit,
    onMovieStartOver: (Meta) -> Unit,
    isPlayLoading: Boolean,
    onHeroFocused: () -> Unit,
    onLibraryClick: () -> Unit,
    onWatchedClick: () -> Unit,
    onRateClick: () -> Unit,
    onEpisodeLongClick: (Video) -> Unit,
    onMarkSeasonWatched: (Int) -> Unit,
    onMarkSeasonUnwatched: (Int) -> Unit,
    onEpisodeWatchedToggle: (Video) -> Unit,
    onMarkEarlierSeasonsWatched: (Int) -> Unit,
    isSeasonWatched: (Int) -> Boolean,
    trailerVideoUrl: String?,
    trailerAudioUrl: String?,
    isTrailerPlaying: Boolean,
    isTrailerMuted: Boolean,
    isTrailerPaused: Boolean,
    showRatingButton: Boolean,
    showTrailerButton: Boolean,
    showTrailerDialog: Boolean,
    isTrailerDialogLoading: Boolean,
    trailerDialogVideoUrl: String?,
    trailerDialogAudioUrl: String?,
    trailerDialogError: String?,
    selectedTrailer: MetaTrailer?,
    trailerSeekToken: Int,
    trailerSeekPositionMs: Long,
    onTrailerProgress: (Long, Long, Boolean) -> Unit,
    onTrailerSizeChanged: (Int, Int) -> Unit,
    onTrailerEnded: () -> Unit,
    onRatingsClick: () -> Unit,
    onTrailerClick: (MetaTrailer) -> Unit,
    onTrailerDialogDismiss: () -> Unit,
    onTrailerDialogRetry: () -> Unit,
    onRetryComments: () -> Unit,
    onLoadMoreComments: () -> Unit,
    onCommentFocused: (TraktCommentReview) -> Unit,
    onCommentClick: (TraktCommentReview) -> Unit,
    onCommentLongClick: (TraktCommentReview) -> Unit,
    onPreviousComment: () -> Unit,
    onNextComment: () -> Unit,
    onDismissComment: () -> Unit,
    commentTextScale: Int,
    heroTopPadding: Int,
    selectedTrailerIndex: Int,
    onMoreTrailersClick: () -> Unit,
    onCastMemberClick: (MetaCastMember, Int, Int) -> Unit,
    onOpenDetail: (String, String, Int, Int) -> Unit,
    onMoreLikeThisClick: (Meta, Int, Int) -> Unit,
    onMoreLikeThisFocused: (Meta) -> Unit,
) {
    // True only when a page has been loaded and more remain. For example, page 2 of 3 gives true,
    // while 3 of 3 or page 0 gives false.
    val hasMoreCommentPages = commentsPage in 1 until commentsTotalPages
    val selectedCommentIndex = remember(comments, selectedComment?.id) {
        // -1 when nothing is selected or the selected comment is not in the loaded list. That
        // disables both previous and next.
        if (selectedComment != null) comments.indexOfFirst { it.id == selectedComment.id } else -1
    }
    // Any videos make this a series even when the type is not SERIES.
    val isSeries = remember(meta.type, meta.videos) {
        meta.type == ContentType.SERIES || meta.videos.isNotEmpty()
    }
    val defaultVideo = remember(meta.behaviorHints?.defaultVideoId, meta.videos) {
        val defaultVideoId = meta.behaviorHints?.defaultVideoId
        // A video with available == null still counts as available; only an explicit false
        // excludes it.
        meta.videos.firstOrNull { it.id == defaultVideoId && it.available != false }
    }
    val firstEpisode = remember(episodes) { episodes.firstOrNull() }
    val resumeEpisode = remember(episodes, meta, nextToWatch) {
        resolveResumeEpisode(meta, nextToWatch, episodes)
    }
    // Remembered so recomposition does not build a new prefetch strategy.
    val listState = rememberLazyListState(prefetchStrategy = remember { LazyListPrefetchStrategy() })
    val focusTracker = remember { DetailFocusTracker() }

    val seasonSelectorFocusRequester = remember { FocusRequester() }
    val playButtonFocusRequester = remember { FocusRequester() }
    val castTabFocusRequester = remember { FocusRequester() }
    val moreLikeThisTabFocusRequester = remember { FocusRequester() }
    val similarContentTabFocusRequester = remember { FocusRequester() }
    val trailerTabFocusRequester = remember { FocusRequester() }
    val collectionTabFocusRequester = remember { FocusRequester() }
    val ratingsTabFocusRequester = remember { FocusRequester() }
    val ratingsHeaderFocusRequester = remember { FocusRequester() }
    val ratingsContentFocusRequester = remember { FocusRequester() }
    val castContentFocusRequester = remember { FocusRequester() }
    val moreLikeThisContentFocusRequester = remember { FocusRequester() }
    val similarContentFocusRequester = remember { FocusRequester() }
    val trailerContentFocusRequester = remember { FocusRequester() }
    val collectionContentFocusRequester = remember { FocusRequester() }
    val commentsFocusRequester = remember { FocusRequester() }
    val episodeCommentsFocusRequester = remember { FocusRequester() }

    // Focus restoration state that survives navigating to the player and back
    val restoreFocusTarget = rememberSaveable { mutableStateOf<RestoreFocusTarget?>(null) }
    val lastFocusedEpisodeId = rememberSaveable { mutableStateOf<String?>(null) }
    val restoreSectionKey = rememberSaveable { mutableStateOf<String?>(null) }
    val restoreRowKey = rememberSaveable { mutableStateOf<String?>(null) }
    val restoreItemKey = rememberSaveable { mutableStateOf<String?>(null) }
    val pendingHeroFocus = rememberSaveable { mutableStateOf(false) }
    val pendingTabFocus = rememberSaveable { mutableStateOf(false) }
    val savedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    val commentsScrollRequest = rememberSaveable { mutableIntStateOf(0) }
    val lifecycleResumeCount = rememberSaveable { mutableIntStateOf(0) }
    val isReturningFromPlayer = rememberSaveable { mutableStateOf(false) }
    val hasScrolledToEpisodes = rememberSaveable(meta.id) { mutableStateOf(false) }
    // Keyed by title, so opening another title resets these flags.
    val initialFocusApplied = rememberSaveable(meta.id) { mutableStateOf(false) }
    val showPlayOptionsDialog = rememberSaveable(meta.id) { mutableStateOf(false) }
    val showDescriptionDialog = rememberSaveable(meta.id) { mutableStateOf(false) }
    val returnFocusHandled = rememberSaveable(
        meta.id,
        initialEpisodeFocusRequest?.season,
        initialEpisodeFocusRequest?.episode,
    ) { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val restoringEpisode = restoreFocusTarget.value == RestoreFocusTarget.EPISODE
    // Recreated whenever an episode restore starts or ends.
    val episodeFocusState = remember(restoringEpisode) { EpisodeFocusState(restoringEpisode) }

    LaunchedEffect(focusResetKey) {
        // Key 0 is the initial value and means no reset was requested; only later changes of the
        // key clear the restore state.
        if (focusResetKey == 0) return@LaunchedEffect
        // Ignored while the screen is below RESUMED, so a reset arriving behind the player cannot
        // wipe the state used to restore focus on return.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@LaunchedEffect
        isReturningFromPlayer.value = false
        restoreFocusTarget.value = null
        lastFocusedEpisodeId.value = null
        restoreSectionKey.value = null
        restoreRowKey.value = null
        restoreItemKey.value = null
        pendingHeroFocus.value = false
        pendingTabFocus.value = false
        savedTabIndex.intValue = 0
    }

    DisposableEffect(lifecycleOwner) {
        // Only resumes that follow a play action are counted, because isReturningFromPlayer is set
        // just before playback starts. Other resumes leave the counter untouched.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && isReturningFromPlayer.value) {
                lifecycleResumeCount.intValue += 1
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when this leaves composition or the lifecycle owner changes, so
        // counts never come from an old owner.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(meta.id, initialEpisodeFocusRequest?.season, initialEpisodeFocusRequest?.episode) {
        val request = initialEpisodeFocusRequest ?: return@LaunchedEffect
        // Runs once per title and requested season/episode, because returnFocusHandled is keyed on
        // them. Movies ignore the request without consuming it.
        if (!isSeries || returnFocusHandled.value) return@LaunchedEffect
        val season = request.season
        // Switches season first, and only to a season that exists and is not already selected. The
        // request is consumed even when the season is missing.
        if (season != null && season != selectedSeason && season in seasons) {
            onSeasonSelected(season)
        }
        restoreFocusTarget.value = RestoreFocusTarget.EPISODE
        // The episode rows take focus by id: the requested episode's, when the title lists it.
        meta.videos.firstOrNull { it.season == season && it.episode == request.episode }?.id?.let { id ->
            lastFocusedEpisodeId.value = id
            // A row below the fold is not composed: the list scrolls down until it is, so it can take focus.
            scope.launch { withFrameNanos { }
                while (listState.layoutInfo.visibleItemsInfo.none { it.key == id } && listState.canScrollForward) listState.scrollBy(200f) }
        }
        returnFocusHandled.value = true
        onReturnFocusConsumed()
    }

    // derivedStateOf limits recomposition to crossing the top item rather than every scroll offset
    // change.
    val isAtTop = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    val castMembers = remember(meta.castMembers, meta.cast) {
        if (meta.castMembers.isNotEmpty()) {
            meta.castMembers
        } else {
            meta.cast.map { MetaCastMember(it) }
        }
    }
    val crewMembers = remember(castMembers) {
        // The crew row holds a single role, the first non-empty of Creator, Director and Writer,
        // and may be empty.
        val creators = castMembers.filter { it.character.equals("Creator", ignoreCase = true) }
        val directors = castMembers.filter { it.character.equals("Director", ignoreCase = true) }
        val writers = castMembers.filter { it.character.equals("Writer", ignoreCase = true) }
        when {
            creators.isNotEmpty() -> creators
            directors.isNotEmpty() -> directors
            else -> writers
        }
    }
    // Crew already shown in the crew row is dropped from the cast list
    val castWithoutCrew = remember(castMembers, crewMembers) {
        // Crew identity is "tmdbId|name|role", trimmed and lowercased, for example "123|jane
        // doe|director". A missing tmdbId leaves the first field empty.
        val crewKeys = crewMembers.map { member ->
            listOf(
                member.tmdbId?.toString() ?: "",
                member.name.trim().lowercase(),
                (member.character ?: "").trim().lowercase(),
            ).joinToString("|")
        }.toSet()
        castMembers.filter { member ->
            if (isCrewRole(member.character)) {
                val key = listOf(
                    member.tmdbId?.toString() ?: "",
                    member.name.trim().lowercase(),
                    (member.character ?: "").trim().lowercase(),
                ).joinToString("|")
                key !in crewKeys
            } else {
                true
            }
        }
    }
    // Unlike isSeries, this ignores videos and also accepts TV and the raw "series"/"tv" api
    // types.
    val isSeriesLike = remember(meta.type, meta.apiType) {
        meta.type == ContentType.SERIES || meta.type == ContentType.TV ||
            listOf("series", "tv").contains(meta.apiType)
    }
    val hasCast = crewMembers.isNotEmpty() || castWithoutCrew.isNotEmpty()
    val hasMoreLikeThis = moreLikeThis.isNotEmpty()
    // The tab is shown while loading even before any results arrive.
    val hasSimilarContent = similarContent.isNotEmpty() || isSimilarContentLoading
    val hasTrailer = remember(meta.trailers) {
        meta.trailers.any { !it.ytId.isNullOrBlank() }
    }
    val showEpisodeRatings = detailImdbRatingsVisibility.showEpisodeRatings
    val visibleEpisodeRatings = remember(
        episodeImdbRatings,
        detailImdbRatingsVisibility,
        episodeProgress,
        watchedEpisodes,
    ) {
        // Each episode rating is kept only if the visibility setting allows it for that episode's
        // watched state. An episode counts as watched when its progress is completed or it is in
        // watchedEpisodes.
        episodeImdbRatings.filter { (key, _) ->
            val progress = episodeProgress[key]
            detailImdbRatingsVisibility.showEpisodeRating(
                progress != null && progress.isCompleted() || watchedEpisodes.contains(key),
            )
        }
    }
    val showStandardRatings = homeImdbRatingsVisibility.showStandardDetailRatings(isMdbListEnabled)
    val visibleMdbListRatings = if (isMdbListEnabled) mdbListRatings else null
    val showRatingsTab = isSeriesLike && showEpisodeRatings

    val castLabel = stringResource(R.string.detail_tab_cast)
    val ratingsLabel = stringResource(R.string.detail_tab_ratings)
    val moreLikeThisLabel = stringResource(R.string.detail_tab_more_like_this)
    val similarContentLabel = stringResource(R.string.detail_tab_similar_content)
    val trailerLabel = stringResource(R.string.detail_tab_trailer)
    val collectionsTitle = stringResource(R.string.tmdb_collections_title)
    val moreLikeThisAttribution = when (moreLikeThisSource) {
        MoreLikeThisSource.TMDB -> stringResource(R.string.detail_more_like_this_powered_by_tmdb)
        MoreLikeThisSource.TRAKT -> stringResource(R.string.detail_more_like_this_powered_by_trakt)
        null -> null
    }

    val allTabs = remember(
        hasCast,
        hasMoreLikeThis,
        hasSimilarContent,
        hasTrailer,
        showRatingsTab,
        collectionItems,
        collectionName,
        similarContentLabel,
    ) {
        buildList {
            if (hasCast) add(DetailTab(DetailTabType.CAST, castLabel, castTabFocusRequester))
            if (showRatingsTab) add(DetailTab(DetailTabType.RATINGS, ratingsLabel, ratingsTabFocusRequester))
            if (hasMoreLikeThis) {
                add(DetailTab(DetailTabType.MORE_LIKE_THIS, moreLikeThisLabel, moreLikeThisTabFocusRequester))
            }
            if (hasSimilarContent) {
                add(DetailTab(DetailTabType.SIMILAR_CONTENT, similarContentLabel, similarContentTabFocusRequester))
            }
            if (hasTrailer) add(DetailTab(DetailTabType.TRAILER, trailerLabel, trailerTabFocusRequester))
            if (collectionItems.isNotEmpty()) {
                add(
                    DetailTab(
                        DetailTabType.COLLECTION,
                        collectionName ?: collectionsTitle,
                        collectionTabFocusRequester,
                    ),
                )
            }
        }
    }
    val tabTypes = remember(allTabs) { allTabs.map { it.type } }
    // With more than three tabs the collection gets its own section instead of a tab
    val hideCollectionTab = allTabs.size > 3 && allTabs.any { it.type == DetailTabType.COLLECTION }
    val tabs = if (hideCollectionTab) {
        allTabs.filter { it.type != DetailTabType.COLLECTION }
    } else {
        allTabs
    }
    val hasTabs = tabs.isNotEmpty()
    // A single tab shows its content without a tab row.
    val showTabRow = tabs.size > 1
    // This must match the order of items that detailSections emits. The base is 3 for a series
    // with seasons and 1 otherwise, plus one for the tab row and one for the tab content. For
    // example, a series with seasons and two tabs gives 5, and a movie with a single tab gives 2.
    val commentsItemIndex = remember(isSeries, seasons, hasTabs, showTabRow) {
        var index = if (isSeries && seasons.isNotEmpty()) 3 else 1
        if (hasTabs) {
            if (showTabRow) index++
            index++
        }
        index
    }
    // CAST is preferred, then the first available tab. With no tabs at all RATINGS is used. This
    // only seeds the saved state the first time for each title.
    var initialTab = DetailTabType.CAST
    if (!tabTypes.contains(initialTab)) {
        initialTab = if (tabTypes.isNotEmpty()) tabTypes.first() else DetailTabType.RATINGS
    }
    val selectedTab = rememberSaveable(meta.id) { mutableStateOf(initialTab) }
    val seasonOptionsSeason = remember { mutableStateOf<Int?>(null) }
    val tabFocusRestored = remember(meta.id) { mutableStateOf(false) }
    // Requesters are cached per season for this title, so leaving a season and coming back reuses
    // the same FocusRequester objects.
    val episodeFocusRequestersBySeason = remember(meta.id) {
        mutableMapOf<Int, MutableMap<String, FocusRequester>>()
    }
    val episodeFocusRequesters = remember(episodes, selectedSeason) {
        // Mutates the cached map in place by adding requesters for new ids and dropping ids no
        // longer listed; the same map instance is returned.
        val requesters = episodeFocusRequestersBySeason.getOrPut(selectedSeason) { LinkedHashMap() }
        episodes.forEach { video ->
            if (!requesters.containsKey(video.id)) {
                requesters[video.id] = FocusRequester()
            }
        }
        requesters.keys.retainAll(episodes.map { it.id }.toSet())
        requesters
    }
    val savedFocusedEpisodeId = focusedEpisodeIdBySeason[selectedSeason]
    val targetEpisodeFocusRequester = remember(
        episodes,
        selectedSeason,
        episodeFocusRequesters,
        savedFocusedEpisodeId,
        nextToWatch,
        defaultVideo,
        restoreFocusTarget.value,
        lastFocusedEpisodeId.value,
    ) {
        // While an episode restore is pending, no preferred episode is computed, so the saved or
        // restored choice wins. Otherwise the order is nextVideoId, then the episode matching
        // nextSeason/nextEpisode, then the default video if it is in this season.
        val preferredEpisodeId = if (restoreFocusTarget.value != RestoreFocusTarget.EPISODE) {
            nextToWatch?.nextVideoId
                ?: nextToWatch?.let { next ->
                    episodes.firstOrNull {
                        it.season == next.nextSeason && it.episode == next.nextEpisode
                    }?.id
                }
                ?: defaultVideo?.id?.takeIf { id -> episodes.any { it.id == id } }
        } else {
            null
        }
        // A saved per-season focus beats the preferred episode. A preferred id not in the current
        // episodes is dropped, the first episode is the last fallback, and the result is null when
        // the season has no episodes.
        val focusEpisodeId = focusedEpisodeIdBySeason[selectedSeason]
            ?: preferredEpisodeId?.takeIf { id -> episodes.any { it.id == id } }
        focusEpisodeId?.let { episodeFocusRequesters[it] }
            ?: episodes.firstOrNull()?.id?.let { episodeFocusRequesters[it] }
    }

    val selectedTabItem = tabs.firstOrNull { it.type == selectedTab.value }
    // When the selected tab is not visible, focus falls back to the ratings header if ratings is
    // selected and there is no tab row, otherwise to the cast tab requester.
    val tabFocusRequester = selectedTabItem?.focusRequester
        ?: if (selectedTab.value == DetailTabType.RATINGS && !showTabRow) {
            ratingsHeaderFocusRequester
        } else {
            castTabFocusRequester
        }
    // Null when there is no tab row and ratings is not selected.
    val tabRowFocusRequester = when {
        showTabRow -> tabFocusRequester
        selectedTab.value == DetailTabType.RATINGS -> ratingsHeaderFocusRequester
        else -> null
    }
    // When the collection has been moved out of the tabs, its content is the focus target. With no
    // tabs, a series targets its episode and anything else targets the play button.
    val contentFocusRequester = if (!hideCollectionTab || collectionItems.isEmpty()) {
        if (!hasTabs) {
            if (isSeries && targetEpisodeFocusRequester != null) {
                targetEpisodeFocusRequester
            } else {
                playButtonFocusRequester
            }
        } else {
            when (selectedTab.value) {
                DetailTabType.CAST -> castContentFocusRequester
                DetailTabType.RATINGS -> ratingsContentFocusRequester
                DetailTabType.MORE_LIKE_THIS -> moreLikeThisContentFocusRequester
                DetailTabType.SIMILAR_CONTENT -> similarContentFocusRequester
                DetailTabType.TRAILER -> trailerContentFocusRequester
                DetailTabType.COLLECTION -> collectionContentFocusRequester
            }
        }
    } else {
        collectionContentFocusRequester
    }
    val hasEpisodes = isSeries && episodes.isNotEmpty()
    val activeCommentsFocusRequester = if (commentsScope == CommentsScope.EPISODE) {
        episodeCommentsFocusRequester
    } else {
        commentsFocusRequester
    }

    val visibleTabTypes = tabs.map { it.type }
    LaunchedEffect(visibleTabTypes) {
        // Keeps the selection pointing at a visible tab when the tab set changes.
        if (visibleTabTypes.isNotEmpty() && selectedTab.value !in visibleTabTypes) {
            selectedTab.value = visibleTabTypes.first()
        }
    }
    LaunchedEffect(savedTabIndex.intValue, restoreFocusTarget.value) {
        // An out-of-range saved index is ignored and the current selection is kept.
        visibleTabTypes.getOrNull(savedTabIndex.intValue)?.let { selectedTab.value = it }
    }

    val backgroundColor = MaterialTheme.colorScheme.background

    // The return flag is set before the callback so the next ON_RESUME is counted as a return from
    // the player. A null resumeEpisode falls back to the movie path.
    val onPlayClick: () -> Unit = {
        isReturningFromPlayer.value = true
        if (resumeEpisode != null) onEpisodeClick(resumeEpisode) else onMovieClick(meta)
    }
    val onResumeClick: () -> Unit = {
        isReturningFromPlayer.value = true
        if (resumeEpisode != null) onEpisodeResume(resumeEpisode) else onMovieResume(meta)
    }
    val onStartOverClick: () -> Unit = {
        isReturningFromPlayer.value = true
        if (resumeEpisode != null) onEpisodeStartOver(resumeEpisode) else onMovieStartOver(meta)
    }
    // Records this episode as the focus target so focus can land back on it after playback.
    val onEpisodeSelected: (Video) -> Unit = { video ->
        isReturningFromPlayer.value = true
        restoreFocusTarget.value = RestoreFocusTarget.EPISODE
        lastFocusedEpisodeId.value = video.id
        onEpisodeClick(video)
    }
    val onEpisodeResumeSelected: (Video) -> Unit = { video ->
        isReturningFromPlayer.value = true
        restoreFocusTarget.value = RestoreFocusTarget.EPISODE
        lastFocusedEpisodeId.value = video.id
        onEpisodeResume(video)
    }
    val onCommentSelected: (TraktCommentReview) -> Unit = { review ->
        if (scrollToComments) commentsScrollRequest.intValue += 1
        onCommentClick(review)
    }

    LaunchedEffect(commentsScrollRequest.intValue, scrollToComments, commentsItemIndex) {
        // A count of 0 means no click yet, so opening the screen never jumps to the comments.
        if (scrollToComments && commentsScrollRequest.intValue > 0) {
            listState.animateScrollToItem(commentsItemIndex)
        }
    }
    LaunchedEffect(
        restoreFocusTarget.value,
        lastFocusedEpisodeId.value,
        initialFocusApplied.value,
        isTrailerPlaying,
    ) {
        // Play gets initial focus once, when the trailer starts, and only if no focus restore is
        // pending.
        if (isTrailerPlaying && !initialFocusApplied.value && restoreFocusTarget.value == null) {
            playButtonFocusRequester.requestFocus()
            initialFocusApplied.value = true
        }
    }

    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val screenWidth = remember(configuration) { configuration.screenWidthDp.dp }
    val screenHeight = remember(configuration) { configuration.screenHeightDp.dp }
    val screenWidthPx = remember(screenWidth, density) { with(density) { screenWidth.roundToPx() } }
    val screenHeightPx = remember(screenHeight, density) { with(density) { screenHeight.roundToPx() } }

    // A blank override is treated the same as no override.
    val hasNoOverride = backdropUrlOverride == null || backdropUrlOverride.isBlank()
    val hasOverride = !hasNoOverride
    val overrideUrl = if (backdropUrlOverride != null && backdropUrlOverride.isNotBlank()) {
        backdropUrlOverride
    } else {
        null
    }
    val fallbackUrl = meta.backdropUrl ?: meta.poster
    val overrideMatchesFallback = overrideUrl != null && overrideUrl == fallbackUrl
    // A second layer is drawn only when the override differs from the normal backdrop.
    val showOverrideLayer = overrideUrl != null && !overrideMatchesFallback

    val overrideImageRequest = remember(context, overrideUrl, screenWidthPx, screenHeightPx) {
        if (overrideUrl != null) {
            ImageRequest.Builder(context)
                .data(overrideUrl)
                .crossfade(false)
                .size(screenWidthPx, screenHeightPx)
                .build()
        } else {
            null
        }
    }
    val backdropImageRequest = remember(
        context,
        fallbackUrl,
        overrideMatchesFallback,
        hasOverride,
        overrideImageRequest,
        screenWidthPx,
        screenHeightPx,
    ) {
        // When both URLs are the same, the same request is reused so the image is loaded once.
        if (overrideMatchesFallback && overrideImageRequest != null) {
            overrideImageRequest
        } else {
            val builder = ImageRequest.Builder(context).data(fallbackUrl)
            if (showOverrideLayer || hasNoOverride) {
                builder.crossfade(400)
            } else {
                builder.crossfade(false)
            }
            builder.size(screenWidthPx, screenHeightPx).build()
        }
    }

    // Horizontal scrim that fades the backdrop into the background from the start edge
    val horizontalScrim = remember(backgroundColor, screenWidthPx, screenHeightPx, isRtl) {
        // Bitmap.createBitmap throws on a zero size, so both sides are at least 1 px.
        val width = screenWidthPx.coerceAtLeast(1)
        screenHeightPx.coerceAtLeast(1)
        val transparent = backgroundColor.copy(alpha = 0f).toArgb()
        // Only 2 px tall because the colour changes only horizontally.
        val bitmap = Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val widthF = width.toFloat()
        // The fade covers 78% of the width, and CLAMP keeps the rest transparent. For example, at
        // 1920 px the fade ends at 1497.6 px.
        val fadeWidth = widthF * 0.78f
        val colors = intArrayOf(
            backgroundColor.copy(alpha = 1f).toArgb(),
            backgroundColor.copy(alpha = 0.95f).toArgb(),
            backgroundColor.copy(alpha = 0.84f).toArgb(),
            backgroundColor.copy(alpha = 0.7f).toArgb(),
            backgroundColor.copy(alpha = 0.52f).toArgb(),
            backgroundColor.copy(alpha = 0.34f).toArgb(),
            backgroundColor.copy(alpha = 0.18f).toArgb(),
            backgroundColor.copy(alpha = 0.07f).toArgb(),
            transparent,
        )
        // Stops are fractions of the fade span, not of the full width.
        val stops = floatArrayOf(0f, 0.1f, 0.22f, 0.36f, 0.52f, 0.66f, 0.78f, 0.9f, 1f)
        // In RTL the fade starts at the right edge and runs leftwards.
        val gradient = if (isRtl) {
            LinearGradient(widthF, 0f, widthF - fadeWidth, 0f, colors, stops, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, fadeWidth, 0f, colors, stops, Shader.TileMode.CLAMP)
        }
        canvas.drawRect(0f, 0f, widthF, 2f, Paint().apply { shader = gradient })
        bitmap.asImageBitmap()
    }
    // Vertical scrim that fades the lower part of the backdrop into the background
    val verticalScrim = remember(backgroundColor, screenWidthPx, screenHeightPx) {
        screenWidthPx.coerceAtLeast(1)
        val height = screenHeightPx.coerceAtLeast(1)
        val transparent = backgroundColor.copy(alpha = 0f).toArgb()
        // Only 2 px wide because the colour changes only vertically.
        val bitmap = Bitmap.createBitmap(2, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val heightF = height.toFloat()
        // The fade starts at 38% of the height, and CLAMP keeps everything above transparent. For
        // example, at 1080 px it runs from 410.4 to 1080 px.
        val gradient = LinearGradient(
            0f,
            0.38f * heightF,
            0f,
            heightF,
            intArrayOf(
                transparent,
                backgroundColor.copy(alpha = 0.05f).toArgb(),
                backgroundColor.copy(alpha = 0.18f).toArgb(),
                backgroundColor.copy(alpha = 0.38f).toArgb(),
                backgroundColor.copy(alpha = 0.6f).toArgb(),
                backgroundColor.copy(alpha = 0.78f).toArgb(),
                backgroundColor.copy(alpha = 0.91f).toArgb(),
                backgroundColor.copy(alpha = 0.97f).toArgb(),
                backgroundColor.copy(alpha = 1f).toArgb(),
            ),
            floatArrayOf(0f, 0.1f, 0.22f, 0.36f, 0.52f, 0.66f, 0.78f, 0.9f, 1f),
            Shader.TileMode.CLAMP,
        )
        canvas.drawRect(0f, 0f, 2f, heightF, Paint().apply { shader = gradient })
        bitmap.asImageBitmap()
    }

    Box(modifier = modifier.fillMaxSize()) {
        DetailBackdrop(
            backdropImageRequest,
            if (showOverrideLayer) overrideImageRequest else null,
            trailerVideoUrl,
            trailerAudioUrl,
            isTrailerPlaying,
            isTrailerMuted,
            isTrailerPaused,
            trailerSeekToken,
            trailerSeekPositionMs,
            onTrailerProgress,
            onTrailerSizeChanged,
            onTrailerEnded,
            isAtTop.value,
            horizontalScrim,
            verticalScrim,
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize().focusGroup(),
            state = listState,
        ) {
            detailSections(
                isSeries,
                seasons,
                meta,
                selectedSeason,
                hasTabs,
                showTabRow,
                hideCollectionTab,
                collectionItems,
                scrollToComments,
                isSeriesLike,
                focusTracker,
                isPlayLoading,
                nextToWatch,
                showPlayOptionsDialog,
                showStandardRatings,
                heroRating,
                showTrailerButton,
                trailerVideoUrl,
                heroTopPadding,
                firstEpisode,
                onPlayClick,
                isInLibrary,
                onLibraryClick,
                onWatchedClick,
                isLibraryActionLoading,
                isWatchedActionLoading,
                onRateClick,
                onRatingsClick,
                showRatingButton,
                visibleMdbListRatings,
                isMovieWatched,
                isTrailerPlaying,
                playButtonFocusRequester,
                listState,
                scope,
                initialFocusApplied,
                restoreFocusTarget,
                hasScrolledToEpisodes,
                lastFocusedEpisodeId,
                restoreSectionKey,
                restoreRowKey,
                restoreItemKey,
                pendingHeroFocus,
                pendingTabFocus,
                lifecycleResumeCount,
                isReturningFromPlayer,
                onReturnFocusConsumed,
                onHeroFocused,
                showDescriptionDialog,
                onOpenDetail,
                savedTabIndex,
                episodeFocusState,
                onSeasonSelected,
                seasonSelectorFocusRequester,
                targetEpisodeFocusRequester,
                seasonOptionsSeason,
                isSeasonWatched,
                focusedEpisodeIdBySeason,
                defaultVideo,
                episodes,
                episodeProgress,
                visibleEpisodeRatings,
                watchedEpisodes,
                pendingWatchedEpisodes,
                blurUnwatchedEpisodes,
                episodeOptionsOverlayStyle,
                focusedEpisodeIndex,
                onEpisodeSelected,
                onEpisodeResumeSelected,
                lifecycleOwner,
                onEpisodeStartOver,
                onEpisodeLongClick,
                onMarkSeasonWatched,
                onMarkSeasonUnwatched,
                onCommentSelected,
                onEpisodeWatchedToggle,
                tabRowFocusRequester,
                episodeFocusRequesters,
                tabFocusRestored,
                tabs,
                ratingsHeaderFocusRequester,
                selectedTab,
                castLabel,
                castTabFocusRequester,
                hasEpisodes,
                activeCommentsFocusRequester,
                castWithoutCrew,
                crewMembers,
                castContentFocusRequester,
                onCastMemberClick,
                moreLikeThisTabFocusRequester,
                moreLikeThis,
                moreLikeThisAttribution,
                moreLikeThisContentFocusRequester,
                onMoreLikeThisClick,
                onMoreLikeThisFocused,
                similarContentRatings,
                similarContent,
                isSimilarContentLoading,
                similarContentTabFocusRequester,
                similarContentFocusRequester,
                onSimilarContentClick,
                trailerTabFocusRequester,
                trailerContentFocusRequester,
                selectedTrailerIndex,
                selectedTrailer,
                onMoreTrailersClick,
                onTrailerClick,
                collectionTabFocusRequester,
                collectionContentFocusRequester,
                ratingsLabel,
                ratingsTabFocusRequester,
                showImdbRating,
                imdbRating,
                ratingsContentFocusRequester,
                collectionName,
                collectionsTitle,
                comments,
                commentsScope,
                commentsFocusRequester,
                episodeCommentsFocusRequester,
                commentsEpisode,
                isCommentsLoading,
                isLoadingMoreComments,
                hasMoreCommentPages,
                commentsError,
                contentFocusRequester,
                commentsScrollRequest,
                onRetryComments,
                onLoadMoreComments,
                onCommentFocused,
                onCommentClick,
                onCommentLongClick,
            )
        }

        val optionsSeason = seasonOptionsSeason.value
        if (optionsSeason != null) {
            val hasEarlierSeasons = remember(optionsSeason, seasons) {
                // Season 0 is never counted as an earlier season.
                seasons.any { it != 0 && it < optionsSeason }
            }
            val isWatched = isSeasonWatched(optionsSeason)
            SeasonOptionsDialog(
                optionsSeason,
                isWatched,
                hasEarlierSeasons,
                { seasonOptionsSeason.value = null },
                {
                    // Every action runs its callback and then closes the dialog.
                    onMarkSeasonWatched(optionsSeason)
                    seasonOptionsSeason.value = null
                },
                {
                    onMarkSeasonUnwatched(optionsSeason)
                    seasonOptionsSeason.value = null
                },
                {
                    onMarkEarlierSeasonsWatched(optionsSeason)
                    seasonOptionsSeason.value = null
                },
            )
        }

        if (showPlayOptionsDialog.value) {
            val playLabel = nextToWatch?.displayText ?: stringResource(R.string.hero_play)
            // Resume is offered only when nextToWatch exists and is a resume. The label falls back
            // to the plain play string.
            PlayOptionsDialog(
                meta.name,
                playLabel,
                { showPlayOptionsDialog.value = false },
                isPlayLoading,
                {
                    showPlayOptionsDialog.value = false
                    onResumeClick()
                },
                nextToWatch != null && nextToWatch.isResume,
                {
                    showPlayOptionsDialog.value = false
                    onStartOverClick()
                },
            )
        }

        if (selectedComment != null) {
            // The episode is shown only for episode-scoped comments.
            val commentEpisode = if (commentsScope == CommentsScope.EPISODE) commentsEpisode else null
            val hasPreviousComment = selectedCommentIndex > 0
            // Next is offered while more loaded comments follow, more pages exist or a page is
            // loading, but never for an unknown selection.
            val hasNextComment = selectedCommentIndex >= 0 &&
                (selectedCommentIndex < comments.lastIndex || hasMoreCommentPages || isLoadingMoreComments)
            CommentDetailDialog(
                selectedComment,
                commentEpisode,
                hasPreviousComment,
                hasNextComment,
                isLoadingMoreComments,
                commentTextScale,
                onPreviousComment,
                onNextComment,
                onDismissComment,
            )
        }

        if (showTrailerDialog) {
            // Blank names and types are skipped. The order is trailer name, then trailer type,
            // then the default label.
            val trailerTitle = selectedTrailer?.name?.takeIf { it.isNotBlank() }
                ?: selectedTrailer?.type?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.detail_tab_trailer)
            TrailerDialog(
                trailerTitle,
                trailerDialogVideoUrl,
                trailerDialogAudioUrl,
                isTrailerDialogLoading,
                trailerDialogError,
                onTrailerDialogDismiss,
                onTrailerDialogRetry,
            )
        }

        // The flag alone shows nothing when the description is null or blank.
        val description = meta.description?.takeIf { showDescriptionDialog.value && it.isNotBlank() }
        if (description != null) {
            DescriptionDialog(meta.name, description, { showDescriptionDialog.value = false })
        }
    }
}
