/*
 * Stores every argument of one CatalogHelpers.renderCatalogRows call so that the call can be run
 * later as a function of a Composer and an int. The constructor only copies values into fields.
 * invoke(Object, Object) unboxes its arguments and forwards them to the typed invoke. The typed
 * invoke passes every field back to renderCatalogRows in declaration order, followed by the
 * composer and four change-flag words. Nothing is read from the State or MutableState fields here,
 * so renderCatalogRows sees their values at the moment it reads them, not at capture time.
 */
package app.home;

import app.animation.BringIntoViewSpec;
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;
import androidx.compose.ui.focus.FocusRequester;
import keyscroll.Catalog;
import keyscroll.ItemList;
import keyscroll.PlaylistState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
/**
 * Implementing Function2 lets an instance stand wherever a (Composer, Int) to Unit function is
 * expected; all fields are final, so one instance always replays the same arguments.
 */
public final class ComposerContentArgs implements Function2 {
    /**
     * Each State field holds the state object itself rather than a snapshot of its value, so later
     * changes to it still reach the renderer.
     */
    public final State uiState;
    public final PlaylistState playlistState;
    public final LazyListState playbackController;
    /**
     * The three ItemList fields are forwarded in the order primary, secondary, tertiary; changing
     * that order here or in invoke changes which list fills which parameter.
     */
    public final ItemList primaryItems;
    public final ItemList secondaryItems;
    public final ItemList tertiaryItems;
    public final CarouselConfig carouselConfig;
    public final State heroState;
    public final State focusState;
    public final State selectionState;
    /**
     * The Function fields are callbacks and content lambdas that are stored and forwarded
     * unchanged; this class never calls any of them itself.
     */
    public final Function1 onFocusChanged;
    public final FocusRequester focusRequester;
    public final float startPadding;
    /**
     * onComplete holds a float, as onClear does further down, and each is forwarded in its own
     * float position of the call.
     */
    public final float onComplete;
    public final Function0 onBack;
    public final BringIntoViewSpec bringIntoViewSpec;
    public final Function3 headerContent;
    public final Function3 rowContent;
    public final Function2 heroContent;
    public final Function3 itemContent;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemFocus;
    public final Function0 onLoadMore;
    public final Function1 onRowClick;
    public final Function1 onRowFocus;
    public final Function2 onItemAction;
    public final Function1 onPlay;
    public final Function1 onScroll;
    /**
     * focusedRow, lastFocusedKey and focusedIndex are mutable states shared by reference with the
     * caller, so a write made while rendering is seen by every other holder.
     */
    public final MutableState focusedRow;
    /**
     * catalog and previousCatalog are two separate Catalog arguments, forwarded in this order.
     */
    public final Catalog catalog;
    public final Catalog previousCatalog;
    public final boolean showHero;
    public final boolean showLabels;
    public final float cardScale;
    public final boolean trailerEnabled;
    public final boolean trailerMuted;
    public final boolean autoplay;
    /**
     * trailerTarget and the trailer flags and callbacks around it are forwarded without any check
     * of whether they agree with each other.
     */
    public final FocusedPosterTrailerPlaybackTarget trailerTarget;
    public final State trailerState;
    public final Function0 onTrailerStart;
    public final Function0 onTrailerEnd;
    /**
     * The six size floats are forwarded in pairs, width before height, in the order poster, wide,
     * card.
     */
    public final float posterWidth;
    public final float posterHeight;
    public final float wideWidth;
    public final float wideHeight;
    public final float cardWidth;
    public final float cardHeight;
    public final boolean showProgress;
    public final boolean showTitles;
    /**
     * An enum whose constants include POSTER, WIDE and CARD; CardStyleOrdinals maps them to switch
     * labels 1 to 3.
     */
    public final ContinueWatchingCardStyle continueWatchingCardStyle;
    public final float onClear;
    public final State continueWatchingState;
    public final State recommendationsState;
    public final State loadingState;
    public final Function0 onRefresh;
    public final Function1 onContinueWatchingClick;
    public final Function1 onContinueWatchingRemove;
    public final State menuState;
    public final Function1 onMenuOpen;
    public final Function1 onMenuDismiss;
    public final State dialogState;
    public final Function1 onDialogConfirm;
    public final MutableState lastFocusedKey;
    public final Function1 onPositionChange;
    public final MutableIntState focusedIndex;
    public final Function1 onSearch;
    public final Function1 onSelect;
    public final boolean isVisible;
    /**
     * modifier is the last content argument and is passed just before the composer in the
     * forwarded call.
     */
    public final Modifier modifier;
    /**
     * These four int words carry the change bits of the original call; a call with this many
     * parameters needs more than one word to hold them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Copies each argument into the field of the same name with no checks, so nulls and any float
     * values are kept exactly as given.
     */
    public ComposerContentArgs(State uiState, PlaylistState playlistState, LazyListState playbackController, ItemList primaryItems, ItemList secondaryItems, ItemList tertiaryItems, CarouselConfig carouselConfig, State heroState, State focusState, State selectionState, Function1 onFocusChanged, FocusRequester focusRequester, float startPadding, float onComplete, Function0 onBack, BringIntoViewSpec bringIntoViewSpec, Function3 headerContent, Function3 rowContent, Function2 heroContent, Function3 itemContent, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemFocus, Function0 onLoadMore, Function1 onRowClick, Function1 onRowFocus, Function2 onItemAction, Function1 onPlay, Function1 onScroll, MutableState focusedRow, Catalog catalog, Catalog previousCatalog, boolean showHero, boolean showLabels, float cardScale, boolean trailerEnabled, boolean trailerMuted, boolean autoplay, FocusedPosterTrailerPlaybackTarget trailerTarget, State trailerState, Function0 onTrailerStart, Function0 onTrailerEnd, float posterWidth, float posterHeight, float wideWidth, float wideHeight, float cardWidth, float cardHeight, boolean showProgress, boolean showTitles, ContinueWatchingCardStyle continueWatchingCardStyle, float onClear, State continueWatchingState, State recommendationsState, State loadingState, Function0 onRefresh, Function1 onContinueWatchingClick, Function1 onContinueWatchingRemove, State menuState, Function1 onMenuOpen, Function1 onMenuDismiss, State dialogState, Function1 onDialogConfirm, MutableState lastFocusedKey, Function1 onPositionChange, MutableIntState focusedIndex, Function1 onSearch, Function1 onSelect, boolean isVisible, Modifier modifier, int changed, int changed1, int changed2, int changed3) {
        this.uiState = uiState;
        this.playlistState = playlistState;
        this.playbackController = playbackController;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.carouselConfig = carouselConfig;
        this.heroState = heroState;
        this.focusState = focusState;
        this.selectionState = selectionState;
        this.onFocusChanged = onFocusChanged;
        this.focusRequester = focusRequester;
        this.startPadding = startPadding;
        this.onComplete = onComplete;
        this.onBack = onBack;
        this.bringIntoViewSpec = bringIntoViewSpec;
        this.headerContent = headerContent;
        this.rowContent = rowContent;
        this.heroContent = heroContent;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemFocus = onItemFocus;
        this.onLoadMore = onLoadMore;
        this.onRowClick = onRowClick;
        this.onRowFocus = onRowFocus;
        this.onItemAction = onItemAction;
        this.onPlay = onPlay;
        this.onScroll = onScroll;
        this.focusedRow = focusedRow;
        this.catalog = catalog;
        this.previousCatalog = previousCatalog;
        this.showHero = showHero;
        this.showLabels = showLabels;
        this.cardScale = cardScale;
        this.trailerEnabled = trailerEnabled;
        this.trailerMuted = trailerMuted;
        this.autoplay = autoplay;
        this.trailerTarget = trailerTarget;
        this.trailerState = trailerState;
        this.onTrailerStart = onTrailerStart;
        this.onTrailerEnd = onTrailerEnd;
        this.posterWidth = posterWidth;
        this.posterHeight = posterHeight;
        this.wideWidth = wideWidth;
        this.wideHeight = wideHeight;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.showProgress = showProgress;
        this.showTitles = showTitles;
        this.continueWatchingCardStyle = continueWatchingCardStyle;
        this.onClear = onClear;
        this.continueWatchingState = continueWatchingState;
        this.recommendationsState = recommendationsState;
        this.loadingState = loadingState;
        this.onRefresh = onRefresh;
        this.onContinueWatchingClick = onContinueWatchingClick;
        this.onContinueWatchingRemove = onContinueWatchingRemove;
        this.menuState = menuState;
        this.onMenuOpen = onMenuOpen;
        this.onMenuDismiss = onMenuDismiss;
        this.dialogState = dialogState;
        this.onDialogConfirm = onDialogConfirm;
        this.lastFocusedKey = lastFocusedKey;
        this.onPositionChange = onPositionChange;
        this.focusedIndex = focusedIndex;
        this.onSearch = onSearch;
        this.onSelect = onSelect;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Runs the stored call against the given composer; the int argument is not read, and the flags
     * come only from the stored fields.
     */
    public final void invoke(Composer composer, int i) {
        // changed | 1 sets bit 0 of the first flag word only; for example, a stored 0b0110 is
        // passed to updateChangedFlags as 0b0111. The other three words go to updateChangedFlags
        // as stored.
        CatalogHelpers.renderCatalogRows(this.uiState, this.playlistState, this.playbackController, this.primaryItems, this.secondaryItems, this.tertiaryItems, this.carouselConfig, this.heroState, this.focusState, this.selectionState, this.onFocusChanged, this.focusRequester, this.startPadding, this.onComplete, this.onBack, this.bringIntoViewSpec, this.headerContent, this.rowContent, this.heroContent, this.itemContent, this.onItemClick, this.onItemLongClick, this.onItemFocus, this.onLoadMore, this.onRowClick, this.onRowFocus, this.onItemAction, this.onPlay, this.onScroll, this.focusedRow, this.catalog, this.previousCatalog, this.showHero, this.showLabels, this.cardScale, this.trailerEnabled, this.trailerMuted, this.autoplay, this.trailerTarget, this.trailerState, this.onTrailerStart, this.onTrailerEnd, this.posterWidth, this.posterHeight, this.wideWidth, this.wideHeight, this.cardWidth, this.cardHeight, this.showProgress, this.showTitles, this.continueWatchingCardStyle, this.onClear, this.continueWatchingState, this.recommendationsState, this.loadingState, this.onRefresh, this.onContinueWatchingClick, this.onContinueWatchingRemove, this.menuState, this.onMenuOpen, this.onMenuDismiss, this.dialogState, this.onDialogConfirm, this.lastFocusedKey, this.onPositionChange, this.focusedIndex, this.onSearch, this.onSelect, this.isVisible, this.modifier, composer, ComposerKt.updateChangedFlags(this.changed | 1), ComposerKt.updateChangedFlags(this.changed1), ComposerKt.updateChangedFlags(this.changed2), ComposerKt.updateChangedFlags(this.changed3));
    }
}
