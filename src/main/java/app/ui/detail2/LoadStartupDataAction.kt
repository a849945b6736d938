/*
 * Turns a large set of detail-screen values into an ordered list of keyed slots on a
 * ContentBuilder. The constructor captures every value up front. invoke always adds a hero slot,
 * then adds season tabs, episodes, cast or more-like rows, a collection row, comments and company
 * rows, each one decided by boolean flags and whether a list is empty. Many MutableState and
 * FocusRequester handles are passed to several slot contents at once, so those slots hold the same
 * state objects. Each key is added at most once per invoke call.
 */
package app.ui.detail2

import androidx.lifecycle.x_2
import app.focus.FocusRequester
import app.profileselect.ContentBuilder
import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableIntState
import app.state.MutableState
import app.ui4.ComposeContentLambda2
import app.ui.detail2.composable.ComposableLambdaImpl
import app.util.log.StringBuilderHelper
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.NextToWatch
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CoroutineScope

/**
 * Every field is a read-only val, and invoke only reads them, so the slots produced depend only on
 * the values given at construction; different flags need a new instance. Handles such as
 * backdropState, castState, pagerState and episodeListState are passed to several slot contents,
 * so all of those slots hold the same object.
 */
class LoadStartupDataAction(
    val hasSeasons: Boolean,
    val seasons: List<Int>,
    val meta: Meta,
    val selectedSeason: Int,
    val showCastOrMoreLike: Boolean,
    val showMoreLikeTabs: Boolean,
    val showCollection: Boolean,
    val collectionItems: List<Any>,
    val showTrakt: Boolean,
    val networksFirst: Boolean,
    val heroData: NoOpBringIntoViewResponder,
    val heroFlag: Boolean,
    val nextToWatch: NextToWatch?,
    val watchProgressState: MutableState,
    val hasRating: Boolean,
    val rating: Float?,
    val isWatched: Boolean,
    val heroTitle: String,
    val episodeCount: Int,
    val video: Video?,
    val onPlay: () -> Unit,
    val isInWatchlist: Boolean,
    val onWatchlistToggle: () -> Unit,
    val onInfo: () -> Unit,
    val showTrailer: Boolean,
    val showRecommendations: Boolean,
    val onShare: () -> Unit,
    val onBack: () -> Unit,
    val isLiked: Boolean,
    val ratings: MDBListRatings,
    val showRatings: Boolean,
    val isLoading: Boolean,
    val pagerState: FocusRequester,
    val lazyState: LazyListState,
    val scope: CoroutineScope,
    val posterState: MutableState,
    val backdropState: MutableState,
    val logoState: MutableState,
    val castState: MutableState,
    val crewState: MutableState,
    val heroState: MutableState,
    val networkLogoState: MutableState,
    val companyLogoState: MutableState,
    val trailerState: MutableState,
    val textStyle: MutableIntState,
    val subtitleState: MutableState,
    val onSeeAll: () -> Unit,
    val onRetry: () -> Unit,
    val genreState: MutableState,
    val itemContent: (Any?, Any?, Any?, Any?) -> Unit,
    val labelStyle: MutableIntState,
    val seasonState: SeasonTabsState,
    val onSeasonSelected: (Int) -> Unit,
    val seasonTabState: FocusRequester,
    val episodeListState: FocusRequester,
    val seasonTabColor: MutableState,
    val onEpisodeClick: (Video) -> Unit,
    val episodeProgress: Map<String, EpisodeProgress>,
    val nextEpisode: Video?,
    val episodes: List<Video>,
    val episodeWatched: Map<String, Boolean>,
    val episodeRatings: Map<String, Int>,
    val selectedEpisodes: Set<String>,
    val expandedEpisodes: Set<String>,
    val showEpisodeOptions: Boolean,
    val episodeOptionsStyle: EpisodeOptionsOverlayStyle,
    val seasonIndex: Int,
    val onEpisodeLongPress: (Video) -> Unit,
    val onEpisodeDownload: (Video) -> Unit,
    val lifecycleOwner: x_2,
    val onPlayEpisode: (Video) -> Unit,
    val onMarkWatched: (Video) -> Unit,
    val onMarkUnwatched: (Video) -> Unit,
    val onAddToList: (Video) -> Unit,
    val onRemoveFromList: (Video) -> Unit,
    val onOpenOptions: (Video) -> Unit,
    val optionsState: FocusRequester,
    val personImages: Map<Int, String>,
    val castImageState: MutableState,
    val castList: List<CastMember>,
    val castRowState: FocusRequester,
    val moreLikeState: MutableState,
    val moreLikeHeader: String,
    val moreLikeListState: FocusRequester,
    val showMoreLike: Boolean,
    val recommendationsState: FocusRequester,
    val recommendations: List<Meta>,
    val similarItems: List<Meta>,
    val similarRowState: FocusRequester,
    val onSimilarClick: (Meta, String, String) -> Unit,
    val similarPagerState: FocusRequester,
    val networkItems: List<Any>,
    val networkHeader: String,
    val networkRowState: FocusRequester,
    val onNetworkClick: (Any, String, String) -> Unit,
    val onNetworkSelected: (String) -> Unit,
    val networkLogos: Map<Any, String>,
    val productionItems: List<Any>,
    val showProduction: Boolean,
    val productionRowState: FocusRequester,
    val productionListState: FocusRequester,
    val onProductionClick: (String) -> Unit,
    val trailerRowState: FocusRequester,
    val trailerListState: FocusRequester,
    val trailerCount: Int,
    val trailer: MetaTrailer,
    val onTrailerPlay: () -> Unit,
    val onTrailerSelected: (Int) -> Unit,
    val commentsState: FocusRequester,
    val commentsListState: FocusRequester,
    val commentsHeader: String,
    val commentsRowState: FocusRequester,
    val showComments: Boolean,
    val traktHeader: String,
    val traktRowState: FocusRequester,
    val collectionTitle: String,
    val collectionSubtitle: String?,
    val traktComments: List<Any>,
    val commentsSort: DetailContentType,
    val traktCommentsState: FocusRequester,
    val traktCommentsListState: FocusRequester,
    val traktVideo: Video?,
    val traktShowReplies: Boolean,
    val traktCanPost: Boolean,
    val traktIsSpoiler: Boolean,
    val traktUserName: String?,
    val traktAvatarState: FocusRequester,
    val traktTextStyle: MutableIntState,
    val onTraktReply: () -> Unit,
    val onTraktLike: () -> Unit,
    val onTraktProfileClick: (String) -> Unit,
    val onTraktDelete: () -> Unit,
    val onTraktReport: (String) -> Unit
) : Function1<ContentBuilder, Unit> {
    // Adds slots in a fixed order: hero, season tabs, episodes, cast/more-like tabs,
    // cast/more-like section, collection, Trakt comments, then networks and production in the
    // order networksFirst picks. Each slot pairs a string key and a content type with its content
    // wrapped in ComposableLambdaImpl. Several different row kinds share the contentType
    // "horizontal_row".
    override fun invoke(
        contentBuilder: ContentBuilder
    ) {
        val contentBuilder2: ContentBuilder = contentBuilder
        // The hero slot has no condition, so it is added even while isLoading is true. An instance
        // with every flag false and empty network and production lists yields exactly this one
        // slot.
        contentBuilder2.addSlot(key = "hero", contentType = "hero", content = ComposableLambdaImpl(1453075016, DetailContentItem(heroData, heroFlag, nextToWatch, watchProgressState, hasRating, rating, isWatched, heroTitle, episodeCount, meta, video, onPlay, isInWatchlist, onWatchlistToggle, onInfo, showTrailer, showRecommendations, onShare, onBack, isLiked, ratings, showRatings, isLoading, pagerState, lazyState, scope, posterState, backdropState, logoState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, textStyle, subtitleState, onSeeAll, onRetry, genreState, itemContent, labelStyle), true))
        // A single season of api type "other" gets no season tabs, only its episodes
        val showSeasons = hasSeasons && seasons.isNotEmpty() && (seasons.size != 1 || !meta.apiType.equals("other", true))
        // Episodes depend only on hasSeasons and a non-empty seasons list, unlike the tabs.
        // Example: seasons = [1] with apiType "Other" (case is ignored) gives showSeasons false
        // and showEpisodes true, so the episode list appears without tabs. seasons = [1, 2] with
        // the same apiType makes both true, and an empty seasons list makes both false.
        val showEpisodes = hasSeasons && seasons.isNotEmpty()
        if (showSeasons) {
            contentBuilder2.addSlot(key = "season_tabs", contentType = "season_tabs", content = ComposableLambdaImpl(-1367359581, SeasonTabsItem(seasonState, seasons, selectedSeason, onSeasonSelected, seasonTabState, pagerState, episodeListState, seasonTabColor, backdropState), true))
        }
        if (showEpisodes) {
            // The key is built from "episodes_" and selectedSeason, so it changes with the
            // selected season while contentType stays "episodes". showSeasons is passed in, so the
            // episode list receives whether the tab slot was added.
            contentBuilder2.addSlot(key = StringBuilderHelper.withPrefix("episodes_", selectedSeason), contentType = "episodes", content = ComposableLambdaImpl(-1869447142, EpisodeListItem4(seasonState, onEpisodeClick, selectedSeason, showSeasons, seasonTabState, pagerState, episodeProgress, nextToWatch, nextEpisode, episodes, episodeWatched, episodeRatings, selectedEpisodes, expandedEpisodes, showEpisodeOptions, episodeOptionsStyle, seasonIndex, onEpisodeLongPress, onEpisodeDownload, subtitleState, lifecycleOwner, labelStyle, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, onPlayEpisode, onMarkWatched, heroFlag, onMarkUnwatched, onAddToList, onRemoveFromList, showTrakt, onOpenOptions, optionsState, personImages, logoState, textStyle, onSeeAll, castImageState), true))
        }
        if (showCastOrMoreLike) {
            // The tab slot is nested under showCastOrMoreLike, so showMoreLikeTabs on its own adds
            // nothing. When both are true, the tabs slot comes right before cast_or_more_like, and
            // both get the same castList, moreLikeState and castRowState.
            if (showMoreLikeTabs) {
                contentBuilder2.addSlot(key = "cast_more_like_tabs", contentType = "horizontal_row", content = ComposableLambdaImpl(-586656522, ComposeContentLambda2(castList, episodeListState, pagerState, castRowState, moreLikeState, 6), true))
            }
            // This section is added whenever showCastOrMoreLike is true, with or without tabs.
            // showMoreLikeTabs is passed to it, so it receives whether the tab slot above it
            // exists.
            contentBuilder2.addSlot(key = "cast_or_more_like", contentType = "horizontal_row", content = ComposableLambdaImpl(910749723, MetaDetailsSection(castList, showMoreLikeTabs, meta, showCollection, collectionItems, moreLikeState, moreLikeHeader, moreLikeListState, episodeListState, pagerState, showTrakt, showMoreLike, recommendationsState, recommendations, similarItems, similarRowState, logoState, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, textStyle, subtitleState, onSeeAll, lifecycleOwner, onSimilarClick, seasonIndex, similarPagerState, networkItems, networkHeader, networkRowState, onNetworkClick, onNetworkSelected, networkLogos, productionItems, showProduction, productionRowState, productionListState, onProductionClick, trailerRowState, trailerListState, trailerCount, trailer, onTrailerPlay, onTrailerSelected, commentsState, commentsListState, commentsHeader, commentsRowState, episodeRatings, showComments, traktHeader, castRowState, traktRowState, labelStyle), true))
        }
        // Needs both the flag and at least one item, so showCollection with an empty
        // collectionItems adds no slot. showCastOrMoreLike is passed in, so this row receives
        // whether the cast/more-like section was added.
        if (showCollection && collectionItems.isNotEmpty()) {
            contentBuilder2.addSlot(key = "collection_section", contentType = "horizontal_row", content = ComposableLambdaImpl(-604020708, CatalogRowItem(collectionTitle, collectionSubtitle, seasonIndex, showCastOrMoreLike, similarRowState, networkRowState, productionListState, trailerListState, castRowState, episodeListState, pagerState, collectionItems, commentsListState, logoState, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, textStyle, subtitleState, onSeeAll, lifecycleOwner, onNetworkClick, onNetworkSelected, networkLogos, moreLikeState, labelStyle), true))
        }
        if (showTrakt) {
            // Added on showTrakt alone, so the slot exists even when traktComments is empty. The
            // same showTrakt flag is also passed to the episode list and the cast/more-like
            // section.
            contentBuilder2.addSlot(key = "trakt_comments", contentType = "horizontal_row", content = ComposableLambdaImpl(-2118791139, EpisodeListItem(traktComments, commentsSort, showMoreLike, traktCommentsState, traktCommentsListState, traktVideo, meta, selectedSeason, seasons, traktShowReplies, traktCanPost, traktIsSpoiler, traktUserName, traktAvatarState, traktTextStyle, onTraktReply, onTraktLike, onTraktProfileClick, onTraktDelete, onTraktReport), true))
        }
        // networksFirst only swaps the order of the two company rows. The keys stay "networks" and
        // "production" in both branches, and each row is skipped when its meta list is empty. The
        // four CompanySectionItem calls differ only in their final integer. Example: networksFirst
        // false, one network and no production companies adds only "networks".
        if (networksFirst) {
            if (meta.networks.isNotEmpty()) {
                contentBuilder2.addSlot(key = "networks", contentType = "horizontal_row", content = ComposableLambdaImpl(-836000519, CompanySectionItem(meta, subtitleState, lifecycleOwner, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, itemContent, logoState, textStyle, onSeeAll, labelStyle, 0), true))
            }
            if (meta.productionCompanies.isNotEmpty()) {
                contentBuilder2.addSlot(key = "production", contentType = "horizontal_row", content = ComposableLambdaImpl(1225157360, CompanySectionItem(meta, subtitleState, lifecycleOwner, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, itemContent, logoState, textStyle, onSeeAll, labelStyle, 1), true))
            }
        } else {
            if (meta.productionCompanies.isNotEmpty()) {
                contentBuilder2.addSlot(key = "production", contentType = "horizontal_row", content = ComposableLambdaImpl(-2066111806, CompanySectionItem(meta, subtitleState, lifecycleOwner, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, itemContent, logoState, textStyle, onSeeAll, labelStyle, 2), true))
            }
            if (meta.networks.isNotEmpty()) {
                contentBuilder2.addSlot(key = "networks", contentType = "horizontal_row", content = ComposableLambdaImpl(885750393, CompanySectionItem(meta, subtitleState, lifecycleOwner, backdropState, castState, crewState, heroState, networkLogoState, companyLogoState, trailerState, itemContent, logoState, textStyle, onSeeAll, labelStyle, 3), true))
            }
        }
    }
}
