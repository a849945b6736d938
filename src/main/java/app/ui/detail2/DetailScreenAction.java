/*
 * Captures every argument of one DetailScreen call so that call can be replayed later through the
 * two-argument invoke. The constructor stores each value in a final field in the order it is
 * received. invoke passes the fields back to DetailScreenKt.DetailScreen in that same order,
 * followed by the Composer taken from its first argument and two flag words derived from
 * changedBits and changedBits2. No field is reassigned after construction, so repeated invocations
 * differ only in the Composer they pass on. The second argument is unboxed as an Integer and
 * otherwise ignored, and every call returns Unit.INSTANCE.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility;
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle;
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility;
import com.teltavan.tv.domain.model.LibrarySourceMode;
import com.teltavan.tv.domain.model.MDBListRatings;
import com.teltavan.tv.domain.model.Meta;
import com.teltavan.tv.domain.model.MetaTrailer;
import com.teltavan.tv.domain.model.NextToWatch;
import com.teltavan.tv.domain.model.TraktCommentReview;
import com.teltavan.tv.domain.model.Video;

import com.teltavan.tv.data.local.LocalProfile;

import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Implements Kotlin's Function2 so an instance can be handed wherever a two-argument function
 * taking a Composer and an Integer is expected. The field declarations, the constructor parameters
 * and the argument list in invoke must stay in the same order, because each value is matched only
 * by position.
 */
public final class DetailScreenAction implements Function2 {
    /**
     * Holds a Modifier, the first argument handed to DetailScreen.
     */
    public final Modifier repository;
    /**
     * Stored exactly as given; nothing here checks for null, so a null in any reference field
     * reaches DetailScreen unchanged.
     */
    public final String id;
    public final Meta meta;
    public final DetailReturnEpisodeFocusRequest state;
    public final Function0 onBack;
    /**
     * Maps, lists and sets are kept by reference, not copied, so later changes made through the
     * same objects are visible when invoke runs.
     */
    public final Map labels;
    public final int count;
    public final List items;
    public final int total;
    public final List tags;
    public final boolean enabled;
    public final LibrarySourceMode sourceMode;
    public final NextToWatch nextToWatch;
    public final Map counts;
    public final Set selectedIds;
    public final Set hiddenIds;
    public final boolean showHeader;
    public final EpisodeOptionsOverlayStyle overlayStyle;
    public final boolean showRatings;
    public final HomeImdbRatingsVisibility homeRatings;
    public final DetailImdbRatingsVisibility detailRatings;
    public final boolean loading;
    public final boolean refreshing;
    public final List extras;
    /**
     * Holds the LocalProfile argument that DetailScreen receives directly after extras and before
     * index.
     */
    public final LocalProfile moreLikeThis;
    public final int index;
    public final List seasons;
    public final String seasonTitle;
    public final List episodes;
    public final boolean hasTrailer;
    /**
     * The Function1 and Function0 callbacks are only stored and forwarded; none of them is invoked
     * by this class.
     */
    public final Function1 onSeasonSelect;
    public final Map progressMap;
    public final Map statusMap;
    public final boolean showCompany;
    public final String headerTitle;
    public final MDBListRatings ratings;
    public final boolean showRatingsRow;
    /**
     * A boxed Float rather than a primitive, so unlike the int and boolean fields it can be null
     * and is passed on as null.
     */
    public final Float score;
    public final List reviews;
    public final int pageIndex;
    public final int pageCount;
    public final boolean expanded;
    public final boolean focused;
    public final String subtitle;
    public final boolean inWatchlist;
    public final DetailContentType contentType;
    public final Video video;
    public final TraktCommentReview review;
    public final Function1 onReviewClick;
    public final Function1 onCast;
    public final Function1 onCrew;
    public final Function1 onCompany;
    public final Function1 onNetwork;
    public final Function1 onCollection;
    public final Function1 onEpisode;
    public final boolean showEpisodes;
    public final Function0 onPlay;
    public final Function0 onTrailer;
    public final Function0 onWatchlist;
    public final Function0 onShare;
    public final Function1 onTab;
    public final Function1 onSeasonWatched;
    public final Function1 onSeasonUnwatched;
    public final Function1 onEpisodeWatched;
    public final Function1 onEpisodeUnwatched;
    public final Function1 onCommentVote;
    public final String logoUrl;
    public final String backdropUrl;
    public final boolean showTrailerButton;
    public final boolean showPlayButton;
    public final boolean isTv;
    public final boolean isLoaded;
    public final boolean isError;
    public final boolean showLoading;
    public final boolean showEmpty;
    public final String overview;
    public final String tagline;
    public final String releaseLabel;
    public final MetaTrailer trailer;
    public final int sortIndex;
    /**
     * A primitive long, forwarded as is between sortIndex and bannerContent.
     */
    public final long durationMs;
    /**
     * Composable content slots typed as raw FunctionN interfaces; their arity (3 here, 2 for
     * bannerAction) must match the parameter DetailScreen expects at that position.
     */
    public final Function3 bannerContent;
    public final Function2 bannerAction;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function1 onSwipe;
    public final Function0 onPinned;
    public final Function0 onUnpinned;
    public final Function0 onFocusEnter;
    public final Function0 onFocusExit;
    public final Function1 onMenu;
    public final Function1 onSearch;
    public final Function1 onSubmit;
    public final Function0 onPlayClick;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final int columnCount;
    public final int rowCount;
    public final int spanCount;
    public final Function0 onEmpty;
    /**
     * Header and item use Function3 and footer uses Function4; swapping them would not compile
     * against DetailScreen.
     */
    public final Function3 header;
    public final Function4 footer;
    public final Function3 item;
    public final Function1 onItemSelected;
    /**
     * First flag word; invoke ORs in the value 1 before converting it with
     * ComposerKt.updateChangedFlags, and the result becomes DetailScreen's second-to-last
     * argument.
     */
    public final int changedBits;
    /**
     * Second flag word; unlike changedBits it is converted without modification and becomes
     * DetailScreen's last argument.
     */
    public final int changedBits2;

    /**
     * Performs plain field assignments and nothing else, with no validation or copying. The last
     * two int parameters become changedBits and changedBits2, not ordinary screen values.
     */
    public DetailScreenAction(Modifier modifier2, String string, Meta meta, DetailReturnEpisodeFocusRequest detailReturnEpisodeFocusRequest, Function0 function0, Map map, int n, List list, int n2, List list2, boolean bl, LibrarySourceMode librarySourceMode, NextToWatch nextToWatch, Map map2, Set set, Set set2, boolean bl2, EpisodeOptionsOverlayStyle episodeOptionsOverlayStyle, boolean bl3, HomeImdbRatingsVisibility homeImdbRatingsVisibility, DetailImdbRatingsVisibility detailImdbRatingsVisibility, boolean bl4, boolean bl5, List list3, LocalProfile moreLikeThisSource, int n3, List list4, String string2, List list5, boolean bl6, Function1 function1, Map map3, Map map4, boolean bl7, String string3, MDBListRatings mDBListRatings, boolean bl8, Float f, List list6, int n4, int n5, boolean bl9, boolean bl10, String string4, boolean bl11, DetailContentType detailContentType, Video video, TraktCommentReview traktCommentReview, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, boolean bl12, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function19, Function1 function110, Function1 function111, Function1 function112, Function1 function113, Function1 function114, String string5, String string6, boolean bl13, boolean bl14, boolean bl15, boolean bl16, boolean bl17, boolean bl18, boolean bl19, String string7, String string8, String string9, MetaTrailer metaTrailer, int n6, long l, Function3 function3, Function2 function2, Function0 function06, Function0 function07, Function1 function115, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function1 function116, Function1 function117, Function1 function118, Function0 function012, Function0 function013, Function0 function014, int n7, int n8, int n9, Function0 function015, Function3 function32, Function4 function4, Function3 function33, Function1 function119, int n10, int n11) {
        this.repository = modifier2;
        this.id = string;
        this.meta = meta;
        this.state = detailReturnEpisodeFocusRequest;
        this.onBack = function0;
        this.labels = map;
        this.count = n;
        this.items = list;
        this.total = n2;
        this.tags = list2;
        this.enabled = bl;
        this.sourceMode = librarySourceMode;
        this.nextToWatch = nextToWatch;
        this.counts = map2;
        this.selectedIds = set;
        this.hiddenIds = set2;
        this.showHeader = bl2;
        this.overlayStyle = episodeOptionsOverlayStyle;
        this.showRatings = bl3;
        this.homeRatings = homeImdbRatingsVisibility;
        this.detailRatings = detailImdbRatingsVisibility;
        this.loading = bl4;
        this.refreshing = bl5;
        this.extras = list3;
        this.moreLikeThis = moreLikeThisSource;
        this.index = n3;
        this.seasons = list4;
        this.seasonTitle = string2;
        this.episodes = list5;
        this.hasTrailer = bl6;
        this.onSeasonSelect = function1;
        this.progressMap = map3;
        this.statusMap = map4;
        this.showCompany = bl7;
        this.headerTitle = string3;
        this.ratings = mDBListRatings;
        this.showRatingsRow = bl8;
        this.score = f;
        this.reviews = list6;
        this.pageIndex = n4;
        this.pageCount = n5;
        this.expanded = bl9;
        this.focused = bl10;
        this.subtitle = string4;
        this.inWatchlist = bl11;
        this.contentType = detailContentType;
        this.video = video;
        this.review = traktCommentReview;
        this.onReviewClick = function12;
        this.onCast = function13;
        this.onCrew = function14;
        this.onCompany = function15;
        this.onNetwork = function16;
        this.onCollection = function17;
        this.onEpisode = function18;
        this.showEpisodes = bl12;
        this.onPlay = function02;
        this.onTrailer = function03;
        this.onWatchlist = function04;
        this.onShare = function05;
        this.onTab = function19;
        this.onSeasonWatched = function110;
        this.onSeasonUnwatched = function111;
        this.onEpisodeWatched = function112;
        this.onEpisodeUnwatched = function113;
        this.onCommentVote = function114;
        this.logoUrl = string5;
        this.backdropUrl = string6;
        this.showTrailerButton = bl13;
        this.showPlayButton = bl14;
        this.isTv = bl15;
        this.isLoaded = bl16;
        this.isError = bl17;
        this.showLoading = bl18;
        this.showEmpty = bl19;
        this.overview = string7;
        this.tagline = string8;
        this.releaseLabel = string9;
        this.trailer = metaTrailer;
        this.sortIndex = n6;
        this.durationMs = l;
        this.bannerContent = function3;
        this.bannerAction = function2;
        this.onRetry = function06;
        this.onDismiss = function07;
        this.onSwipe = function115;
        this.onPinned = function08;
        this.onUnpinned = function09;
        this.onFocusEnter = function010;
        this.onFocusExit = function011;
        this.onMenu = function116;
        this.onSearch = function117;
        this.onSubmit = function118;
        this.onPlayClick = function012;
        this.onOpen = function013;
        this.onClose = function014;
        this.columnCount = n7;
        this.rowCount = n8;
        this.spanCount = n9;
        this.onEmpty = function015;
        this.header = function32;
        this.footer = function4;
        this.item = function33;
        this.onItemSelected = function119;
        this.changedBits = n10;
        this.changedBits2 = n11;
    }

    /**
     * Expects a Composer first and a non-null Integer second; any other type fails at the cast or
     * unboxing, although the Integer's value is then discarded.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Example: a changedBits of 6 (binary 110) becomes 7 (binary 111) before conversion, while
        // an odd value such as 7 stays 7.
        int n = ComposerKt.updateChangedFlags((int)(this.changedBits | 1));
        int n2 = ComposerKt.updateChangedFlags((int)this.changedBits2);
        // Arguments are forwarded positionally and end with the Composer and the two converted
        // flag words. Swapping two fields of the same type here, such as two Function1 callbacks,
        // would still compile but would wire the wrong handler.
        DetailScreenKt.DetailScreen(this.repository, this.id, this.meta, this.state, this.onBack, this.labels, this.count, this.items, this.total, this.tags, this.enabled, this.sourceMode, this.nextToWatch, this.counts, this.selectedIds, this.hiddenIds, this.showHeader, this.overlayStyle, this.showRatings, this.homeRatings, this.detailRatings, this.loading, this.refreshing, this.extras, this.moreLikeThis, this.index, this.seasons, this.seasonTitle, this.episodes, this.hasTrailer, this.onSeasonSelect, this.progressMap, this.statusMap, this.showCompany, this.headerTitle, this.ratings, this.showRatingsRow, this.score, this.reviews, this.pageIndex, this.pageCount, this.expanded, this.focused, this.subtitle, this.inWatchlist, this.contentType, this.video, this.review, this.onReviewClick, this.onCast, this.onCrew, this.onCompany, this.onNetwork, this.onCollection, this.onEpisode, this.showEpisodes, this.onPlay, this.onTrailer, this.onWatchlist, this.onShare, this.onTab, this.onSeasonWatched, this.onSeasonUnwatched, this.onEpisodeWatched, this.onEpisodeUnwatched, this.onCommentVote, this.logoUrl, this.backdropUrl, this.showTrailerButton, this.showPlayButton, this.isTv, this.isLoaded, this.isError, this.showLoading, this.showEmpty, this.overview, this.tagline, this.releaseLabel, this.trailer, this.sortIndex, this.durationMs, this.bannerContent, this.bannerAction, this.onRetry, this.onDismiss, this.onSwipe, this.onPinned, this.onUnpinned, this.onFocusEnter, this.onFocusExit, this.onMenu, this.onSearch, this.onSubmit, this.onPlayClick, this.onOpen, this.onClose, this.columnCount, this.rowCount, this.spanCount, this.onEmpty, this.header, this.footer, this.item, this.onItemSelected, composer, n, n2);
        // Function2 must return an Object, so Unit.INSTANCE is returned, and anything DetailScreen
        // returns is not used.
        return Unit.INSTANCE;
    }
}
